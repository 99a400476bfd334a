/*
 * Holds one score row as three strings (player, money and level), set once in the constructor and
 * read through package-private getters.
 */
package com.elvavel.sushichain.score;

public class ScoreDetail {

	private String mPlayer = null;
	private String mMoney = null;
	private String mLevel = null;
	
	public ScoreDetail(String player, String money, String level) {
		mPlayer = player;
		mMoney = money; 
		mLevel = level;
		
	}
	
	String getPlayer() {
		return mPlayer;
	}

	String getMoney() {
		return mMoney;
	}

	String getLevel() {
		return mLevel;
	}
}
