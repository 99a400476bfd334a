/*
 * Holds the game's shared tuning values as static fields: logical screen size and scale factors,
 * sprite sizes and positions, timing values, handler message ids, per-level goals, prices,
 * ingredient values and sushi ids. Most are compile-time finals. The game size, scale factors,
 * frame duration, player types and the game and currency strings are plain statics, though: any
 * code can reassign them, and every reader then sees the new value. Nothing here is computed; each
 * value is a literal or, in the two id arrays, a list of other constants.
 */
package com.elvavel.sushichain.util;

public class Constants {
	
	public static final String TAG = "SushiChain";
	
	/**
	 * The layout is expressed in a fixed 320 by 480 logical space. Every position and size below
	 * fits inside it, e.g. the largest Y value, 268, is well under 480.
	 */
	public static final int logicWidth = 320;
	public static final int logicHeight = 480;
	/**
	 * These start at 0 and 1.0f and are not final. Nothing in this class assigns them, so readers
	 * see these starting values until other code writes real ones.
	 */
	public static int gameWidth = 0;
	public static int gameHeight = 0;
	public static float scale = 1.0f;
	public static float wScale = 1.0f;
	public static float hScale = 1.0f;
	
	/**
	 * Not final, unlike the surrounding timing values, so it can be changed at run time.
	 */
	public static int FRAME_LAST_MS = 50;

	
	public static final int LOADING_LOOP_SHORT_COUNT = 3; // 加载图片后停留时间
	public static final int LOADING_LOOP_LONG_COUNT = 5; // 加载音乐
	public static final int INIT_FOODS_COUNT = 9; //开始时底部传送带上食物
	public static final int MAX_SUSHI_NUM = 8;
	/**
	 * Sizes are listed height first. The small sushi has the same 34 height as a food item but is
	 * 6 wider, 45 against 39.
	 */
	public static final int FOOD_HEIGHT = 34;
	public static final int FOOD_WIDTH = 39;
	public static final int CUSTOMER_HEIGHT = 129;
	public static final int CUSTOMER_WIDTH = 64;
	public static final int SMALL_SUSHI_HEIGHT = 34;
	public static final int SMALL_SUSHI_WIDTH = 45;
	
	/**
	 * Only 10 mind sushi are shown at the top, while MIND_SUSHI_ID lists 18 ids to choose from.
	 */
	public static final int MIND_SUSHI_NUM = 10; //顶部固定显示的mind sushi数目
	public static final int MIND_SUSHI_HEIGHT = 60;
	public static final int MIND_SUSHI_WIDTH = 60;
	public static final int MIND_SUSHI_POSITION_Y = 64;
	public static final int CUSTOMER_POSITION_Y = 90;
	/**
	 * There are 9 tables but only 5 customer positions, so the two counts are separate limits and
	 * not one value.
	 */
	public static final int CUSTOMER_TABLE_NUM = 9;
	public static final int CUSTOMER_POSITION_NUM = 5;
	public static final int LIGHT_HEIGHT = 26;
	public static final int LIGHT_WIDTH = 42;
	public static final int LIGHT_POSITION_Y = 30;
	public static final int SMALL_SUSHI_ON_SMALL_CONVEYOR_INIT_POS_X = 245; // 小传送带上sushi初始位置
	public static final int SMALL_SUSHI_ON_SMALL_CONVEYOR_INIT_POS_Y = 268; // 小传送带上sushi初始位置
	
	public static final int SMALL_SUSHI_ON_BIG_CONVEYOR_INIT_POS_Y = 222; //大传送带上sushi初始位置
	public static final int BIG_CONVEYOR_HEIGHT = 29;
	public static final int BIG_CONVEYOR_POS_Y = 230;
	
	/**
	 * At 2 per step, crossing the 320-wide logical screen takes 160 steps.
	 */
	public static final int SMALL_SUSHI_MOVING_STEP = 2; //sushi移动步长
	public static final int SUSHI_FRONT_CUSTOMER_POS_Y = 190; 	//终端食客前sushi显示中心坐标
	/**
	 * Endless mode places the sushi 55 higher than the normal 190, matching its shorter customer
	 * sprite below.
	 */
	public static final int ENDELESS_SUSHI_FRONT_CUSTOMER_POS_Y = 135; 	//终端食客前sushi显示中心坐标
	
	
	/**
	 * Endless mode uses smaller sprites, e.g. a customer of 95 by 43 against 129 by 64 in level
	 * mode.
	 */
	public static final int ENDLESS_CUSTOMER_HEIGHT = 95;
	public static final int ENDLESS_CUSTOMER_WIDTH = 43;
	public static final int ENDLESS_LIGHT_HEIGHT = 20;
	public static final int ENDLESS_LIGHT_WIDTH = 51;
	public static final int ENDLESS_MIND_SUSHI_HEIGHT = 50;
	public static final int ENDLESS_MIND_SUSHI_WIDTH = 50;
	
	
	public static final int CUSTOMER_EAT_SUSHI_INTERVAL = 350; //点击换食客停留时间
	
	/**
	 * Declared long, unlike the int timing values around it.
	 */
	public static final long BUTTON_WAITING_SHOW_TIME = 7000;
	
	public static final int LEVEL_SERVICE_TIME = 300000; // 5 minutes
	
	/**
	 * The two customer types must keep distinct values so that code comparing against them can
	 * tell adults from children.
	 */
	public static final int CUSTOMER_TYPE_ADULT = 0;
	public static final int CUSTOMER_TYPE_CHILD = 1;
	
	// handler message ids
	public static final int MSG_LEVEL_TIME_OUT = 0;
	public static final int MSG_PLAY_MUSIC = 1;
	public static final int MSG_STOP_MUSIC = 2;
	public static final int MSG_SHOW_BUTTON_GAME_OVER_YES_NO = 4;
	public static final int MSG_SHOW_BUTTON_GAME_SUCCESS_CONTINUE = 5;
	public static final int MSG_SHOW_BUTTON_GAME_DECLARE_CONTINUE = 6;
	public static final int MSG_LEVEL_LOSE_THREE = 7;
	
	
	// game parameters of each Level
	public static final int LEVEL_1 = 1;
	public static final int LEVEL_1_CUSTOMER_NUM = 15;
	public static final int LEVEL_1_MONEY_TARGET = 800; //目标金额
	/**
	 * The reputation goals are fractions between 0 and 1. They rise from 0.5 to 0.9 by level 8 and
	 * then drop back.
	 */
	public static final double LEVEL_1_REPUTATION = 0.5; //目标好评度
	/**
	 * Every level uses the same wait-time base of 25, so the levels differ only in the other
	 * values.
	 */
	public static final int LEVEL_1_CUSTOMER_WAIT_TIME = 25; //顾客等待时间基数
	/**
	 * The minimum sushi count grows by one per level except from level 3 to 4 (5 to 7). Level 15's
	 * 18 equals the 18 ids in MIND_SUSHI_ID.
	 */
	public static final int LEVEL_1_MIN_SUSHI_NUM = 3; //游戏开始最少sushi显示数目
	
	public static final int LEVEL_2 = 2;
	public static final int LEVEL_2_CUSTOMER_NUM = 23;
	public static final int LEVEL_2_MONEY_TARGET = 1000; //目标金额
	public static final double LEVEL_2_REPUTATION = 0.5; //目标好评度
	public static final int LEVEL_2_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_2_MIN_SUSHI_NUM = 4;
	
	public static final int LEVEL_3 = 3;
	public static final int LEVEL_3_CUSTOMER_NUM = 23;
	public static final int LEVEL_3_MONEY_TARGET = 2000; //目标金额
	public static final double LEVEL_3_REPUTATION = 0.6; //目标好评度
	public static final int LEVEL_3_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_3_MIN_SUSHI_NUM = 5;
	
	public static final int LEVEL_4 = 4;
	public static final int LEVEL_4_CUSTOMER_NUM = 23;
	public static final int LEVEL_4_MONEY_TARGET = 3500; //目标金额
	public static final double LEVEL_4_REPUTATION = 0.7; //目标好评度
	public static final int LEVEL_4_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_4_MIN_SUSHI_NUM = 7;
	
	public static final int LEVEL_5 = 5;
	public static final int LEVEL_5_CUSTOMER_NUM = 26;
	public static final int LEVEL_5_MONEY_TARGET = 4500; //目标金额
	public static final double LEVEL_5_REPUTATION = 0.7; //目标好评度
	public static final int LEVEL_5_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_5_MIN_SUSHI_NUM = 8;
	
	public static final int LEVEL_6 = 6;
	public static final int LEVEL_6_CUSTOMER_NUM = 26;
	public static final int LEVEL_6_MONEY_TARGET = 6000; //目标金额
	public static final double LEVEL_6_REPUTATION = 0.75; //目标好评度
	public static final int LEVEL_6_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_6_MIN_SUSHI_NUM = 9;
	
	public static final int LEVEL_7 = 7;
	public static final int LEVEL_7_CUSTOMER_NUM = 19;
	public static final int LEVEL_7_MONEY_TARGET = 8000; //目标金额
	public static final double LEVEL_7_REPUTATION = 0.8; //目标好评度
	public static final int LEVEL_7_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_7_MIN_SUSHI_NUM = 10;
	
	public static final int LEVEL_8 = 8;
	public static final int LEVEL_8_CUSTOMER_NUM = 27;
	public static final int LEVEL_8_MONEY_TARGET = 10000; //目标金额
	public static final double LEVEL_8_REPUTATION = 0.9; //目标好评度
	public static final int LEVEL_8_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_8_MIN_SUSHI_NUM = 11;
	
	public static final int LEVEL_9 = 9;
	/**
	 * Level 9 changes sharply from level 8: customers go from 27 to 43, the money target from
	 * 10000 to 50000, and reputation from 0.9 to 0.5.
	 */
	public static final int LEVEL_9_CUSTOMER_NUM = 43;
	public static final int LEVEL_9_MONEY_TARGET = 50000; //目标金额
	public static final double LEVEL_9_REPUTATION = 0.5; //目标好评度
	public static final int LEVEL_9_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_9_MIN_SUSHI_NUM = 12;
	
	public static final int LEVEL_10 = 10;
	public static final int LEVEL_10_CUSTOMER_NUM = 49;
	public static final int LEVEL_10_MONEY_TARGET = 55000; //目标金额
	public static final double LEVEL_10_REPUTATION = 0.5; //目标好评度
	public static final int LEVEL_10_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_10_MIN_SUSHI_NUM = 13;
	
	public static final int LEVEL_11 = 11;
	public static final int LEVEL_11_CUSTOMER_NUM = 43;
	public static final int LEVEL_11_MONEY_TARGET = 60000; //目标金额
	public static final double LEVEL_11_REPUTATION = 0.5; //目标好评度
	public static final int LEVEL_11_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_11_MIN_SUSHI_NUM = 14;
	
	public static final int LEVEL_12 = 12;
	public static final int LEVEL_12_CUSTOMER_NUM = 43;
	public static final int LEVEL_12_MONEY_TARGET = 65000; //目标金额
	/**
	 * From level 12 on, the reputation goal is 0.45, the lowest of any level.
	 */
	public static final double LEVEL_12_REPUTATION = 0.45; //目标好评度
	public static final int LEVEL_12_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_12_MIN_SUSHI_NUM = 15;
	
	public static final int LEVEL_13 = 13;
	public static final int LEVEL_13_CUSTOMER_NUM = 43;
	public static final int LEVEL_13_MONEY_TARGET = 70000; //目标金额
	public static final double LEVEL_13_REPUTATION = 0.45; //目标好评度
	public static final int LEVEL_13_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_13_MIN_SUSHI_NUM = 16;
	
	public static final int LEVEL_14 = 14;
	public static final int LEVEL_14_CUSTOMER_NUM = 43;
	public static final int LEVEL_14_MONEY_TARGET = 75000; //目标金额
	public static final double LEVEL_14_REPUTATION = 0.45; //目标好评度
	public static final int LEVEL_14_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_14_MIN_SUSHI_NUM = 17;
	
	public static final int LEVEL_15 = 15;
	public static final int LEVEL_15_CUSTOMER_NUM = 43;
	public static final int LEVEL_15_MONEY_TARGET = 80000; //目标金额
	public static final double LEVEL_15_REPUTATION = 0.45; //目标好评度
	public static final int LEVEL_15_CUSTOMER_WAIT_TIME = 25;
	public static final int LEVEL_15_MIN_SUSHI_NUM = 18;
	
	
	/**
	 * Not final, so these two values can be reassigned at run time.
	 */
	public static int PLAYER_TYPE_GIRL = 0;
	public static int PLAYER_TYPE_BOY = 1;
	

	/**
	 * Keep these two values different, since they are the only way to tell a shown mind sushi from
	 * a real one.
	 */
	public static final int SUSHI_TYPE_MIND = 0;
	public static final int SUSHI_TYPE_REAL = 1;
	
	//金钱amount
	public static final int MONEY_300 = 300;
	public static final int MONEY_250 = 250;
	public static final int MONEY_50 = 50;
	public static final int MONEY_1000 = 1000;
	public static final int MONEY_20 = 20;
	public static final int MONEY_10 = 10;
	/**
	 * Each sushi id below has exactly one matching price constant, 18 in all. They are paired only
	 * by name, so renaming one side breaks that correspondence.
	 */
	public static final int MONEY_COUNT_SUSHI_EIFFEL_COMBO = 3000;
	public static final int MONEY_COUNT_SUSHI_SIX_WOOD_COMB = 2000;

	public static final int MONEY_COUNT_SUSHI_DEMOCRACY_ROLL = 3000;
	public static final int MONEY_COUNT_SUSHI_HACHIKO_ROLL = 380;
	public static final int MONEY_COUNT_SUSHI_BEIJING_COMBO = 3000;
	public static final int MONEY_COUNT_SUSHI_KUTA_AVOCADO = 2800;
	public static final int MONEY_COUNT_SUSHI_SHRIMP_ROLL = 300;
	public static final int MONEY_COUNT_SUSHI_BANGKOK_DELIGHT  = 3500;
	public static final int MONEY_COUNT_SUSHI_TAKO_ROLL = 300;
	public static final int MONEY_COUNT_SUSHI_TAKO_DELIGHT  = 320;
	public static final int MONEY_COUNT_SUSHI_NASI_GORENG = 5000;
	public static final int MONEY_COUNT_SUSHI_CURRY_DELIGHT  = 5000;
	public static final int MONEY_COUNT_SUSHI_TOKYO_ROLL = 100;
	public static final int MONEY_COUNT_SUSHI_MERLION_ROLL  = 3900;
	public static final int MONEY_COUNT_SUSHI_ONIGIRI = 100;
	public static final int MONEY_COUNT_SUSHI_ROE_MAKI = 100;
	public static final int MONEY_COUNT_SUSHI_HARA_ROLL  = 780;
	public static final int MONEY_COUNT_SUSHI_SALMON = 250;
	
	// food ingredient values
	public static final int F_SHRIMP = 1;
	public static final int F_RICE = 4;
	public static final int F_NORI = 16;
	public static final int F_ROE = 64;
	public static final int F_TAKO = 256;
	public static final int F_SALMON = 1024;
	public static final int F_AVOCADO = 4096;
	public static final int F_POT = 16384;
	
	// sushi ids
	public static final int S_ERROR = 0;
	public static final int S_ONIGIRI = 24;
	public static final int S_TOKYO_ROLL = 84;
	public static final int S_ROE_MAKI = 148;
	public static final int S_SALMON = 2068;
	public static final int S_SHRIMP_ROLL = 22;
	public static final int S_TAKO_ROLL = 516;
	public static final int S_TAKO_DELIGHT = 532;
	public static final int S_HACHIKO_ROLL = 1092;
	public static final int S_HARA_ROLL = 25;
	public static final int S_SIX_WOOD_COMB = 1381;
	public static final int S_BEIJING_COMBO = 1429;
	public static final int S_DEMOCRACY_ROLL = 2730;
	public static final int S_EIFFEL_COMBO = 2389;
	public static final int S_NASI_GORENG = 1365;
	public static final int S_KUTA_AVOCADO = 8278;
	public static final int S_MERLION_ROLL = 2196;
	public static final int S_BANGKOK_DELIGHT = 8777;
	public static final int S_CURRY_DELIGHT = 20998;
	
    /**
     * The ids are listed in a fixed order, so an index into this array selects the same sushi
     * every time. It has 18 entries.
     */
    public static final int[] MIND_SUSHI_ID = { 
	   	S_ONIGIRI,
	   	S_TOKYO_ROLL,
	   	S_ROE_MAKI,
	   	S_SALMON,
	   	S_SHRIMP_ROLL,
	   	S_TAKO_ROLL,
	   	S_TAKO_DELIGHT,
	   	S_HACHIKO_ROLL,
	   	S_HARA_ROLL,
	   	S_SIX_WOOD_COMB,
	   	S_BEIJING_COMBO,
	   	S_DEMOCRACY_ROLL,
	   	S_EIFFEL_COMBO,
	   	S_NASI_GORENG,
	   	S_KUTA_AVOCADO,
	   	S_MERLION_ROLL,
	   	S_BANGKOK_DELIGHT,
	   	S_CURRY_DELIGHT,
	};
    
    /**
     * This is the same list as MIND_SUSHI_ID in the same order but without S_CURRY_DELIGHT,
     * leaving 17 entries.
     */
    public static final int[] ENDLESS_MIND_SUSHI_ID = { 
	   	S_ONIGIRI,
	   	S_TOKYO_ROLL,
	   	S_ROE_MAKI,
	   	S_SALMON,
	   	S_SHRIMP_ROLL,
	   	S_TAKO_ROLL,
	   	S_TAKO_DELIGHT,
	   	S_HACHIKO_ROLL,
	   	S_HARA_ROLL,
	   	S_SIX_WOOD_COMB,
	   	S_BEIJING_COMBO,
	   	S_DEMOCRACY_ROLL,
	   	S_EIFFEL_COMBO,
	   	S_NASI_GORENG,
	   	S_KUTA_AVOCADO,
	   	S_MERLION_ROLL,
	   	S_BANGKOK_DELIGHT,
	   	};
    
    public static String GAME_ID = "YOUR_GAME_ID";
    public static String GAME_SECRET = "YOUR_GAME_SECRET";
    
    public static String GAME_CURRENCY_CODE = "YVS";
}
