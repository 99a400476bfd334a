/*
 * Runs the in-game shop as one dialog that swaps layouts. A cover screen leads to rice, drinks or
 * topping screens, and a rice or topping choice leads on to a delivery screen. Drinks are paid for
 * and handed to Cup or Bottle at once. Food goes through the inner DeliveryListener, which charges
 * Money and starts loading on the matching panel of the SushiChain game view. Each screen hides
 * items the balance cannot cover, and at levels 12 to 15 one topping button becomes avocado; after
 * a purchase the cover screen is shown again.
 */
package com.elvavel.sushichain.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvavel.sushichain.sprite.Bottle;
import com.elvavel.sushichain.sprite.Cup;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.Constants;
import com.elvavel.sushichain.util.LevelManager;

public class BookingDialog extends Dialog implements OnClickListener {
	/**
	 * Cast from the constructor's context, so the dialog must be created from a SushiChain
	 * activity; it gives access to the game view's panels.
	 */
	private SushiChain mContext = null;
	/**
	 * One listener is reused for every delivery screen. initDelivery stores the chosen food type
	 * in it before wiring its buttons.
	 */
	private DeliveryListener mDeliveryListener = new DeliveryListener();
	
	public BookingDialog(Context context){
		super(context, R.style.dialog);
		mContext = (SushiChain)context;
	}
	
	private void initToppingCover(){
		// Each screen method replaces the whole content view, so its buttons must be looked up and
		// given listeners again every time it is shown.
		setContentView(R.layout.booking_cover);
		ImageView ivCoverRice = (ImageView)findViewById(R.id.iv_cover_rice);
		ImageView ivCoverDrinks = (ImageView)findViewById(R.id.iv_cover_drinks);
		ImageView ivCoverTopping = (ImageView)findViewById(R.id.iv_cover_topping);
		ImageView ivCoverClose = (ImageView)findViewById(R.id.iv_cover_close);
		
		ivCoverRice.setOnClickListener(this);
		ivCoverDrinks.setOnClickListener(this);
		ivCoverTopping.setOnClickListener(this);
		ivCoverClose.setOnClickListener(this);
	}
	
	private void initToppingRice(){
		setContentView(R.layout.booking_rice);
		ImageView ivRiceRice = (ImageView)findViewById(R.id.iv_rice_rice);
		ImageView ivRiceClose = (ImageView)findViewById(R.id.iv_rice_close);
		
		ivRiceRice.setOnClickListener(this);
		ivRiceClose.setOnClickListener(this);
		
		// Rice costs 50 at normal delivery. Below that the button is hidden, so the delivery
		// screen can't be reached for rice.
		if (Money.getInstance().getCount() < 50) {
			ivRiceRice.setVisibility(View.INVISIBLE);
			Toast.makeText(getContext(), "No enough money.", Toast.LENGTH_LONG).show();
		}		
	}
	
	private void initToppingNoriRoe(){
		setContentView(R.layout.booking_topping);
		ImageView ivToppingNori = (ImageView)findViewById(R.id.iv_topping_nori);
		ImageView ivToppingRoe = (ImageView)findViewById(R.id.iv_topping_roe);
		ImageView ivToppingSalmon = (ImageView)findViewById(R.id.iv_topping_salmon);
		ImageView ivToppingTako = (ImageView)findViewById(R.id.iv_topping_tako);
		ImageView ivToppingShrimp = (ImageView)findViewById(R.id.iv_topping_shrimp);
		ImageView ivToppingClose = (ImageView)findViewById(R.id.iv_topping_close);
		
		// At levels 12 and 13 the tako button shows avocado, and at 14 and 15 the salmon button
		// does. The dispose methods route those food types to the avocado panel at the same
		// levels.
		int level = LevelManager.getInstance().getLevel();
		if (level >= 12 && level <= 13) {
			ivToppingTako.setImageResource(R.drawable.avocado_1000);
		}
		if (level >= 14 && level <= 15) {
			ivToppingSalmon.setImageResource(R.drawable.avocado_1000);
		}
		
		ivToppingNori.setOnClickListener(this);
		ivToppingRoe.setOnClickListener(this);
		ivToppingSalmon.setOnClickListener(this);
		ivToppingTako.setOnClickListener(this);
		ivToppingShrimp.setOnClickListener(this);
		ivToppingClose.setOnClickListener(this);
		
		// Thresholds are 50 for nori and roe, 250 for salmon, 300 for tako and shrimp, and 1000 for
		// the button that shows avocado. These match the normal delivery prices charged in
		// disposeNormal.
		if (Money.getInstance().getCount() < 50) {
			ivToppingNori.setVisibility(View.INVISIBLE);
			ivToppingRoe.setVisibility(View.INVISIBLE);
			Toast.makeText(getContext(), "No enough money.", Toast.LENGTH_LONG).show();
		}
		// Salmon costs 250 at normal delivery. At levels 14 and 15 this button is avocado, and the
		// 1000 check below hides it further.
		if (Money.getInstance().getCount() < 250) {
			ivToppingSalmon.setVisibility(View.INVISIBLE);
		}
		if (Money.getInstance().getCount() < 300) {
			ivToppingTako.setVisibility(View.INVISIBLE);
			ivToppingShrimp.setVisibility(View.INVISIBLE);
		}
		// This check runs after the 250 and 300 checks and can only hide more. For example, at
		// level 13 with 500 money, tako passes the 300 check but is hidden here.
		if (Money.getInstance().getCount() < 1000) {
			if (level >= 12 && level <= 13) {
				ivToppingTako.setVisibility(View.INVISIBLE);
			}
			if (level >= 14 && level <= 15) {
				ivToppingSalmon.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	
	private void initToppingOchaSake(){
		setContentView(R.layout.booking_drinks);
		ImageView ivDrinksOcha = (ImageView)findViewById(R.id.iv_drinks_ocha);
		ImageView ivDrinksSake = (ImageView)findViewById(R.id.iv_drinks_sake);
		ImageView ivDrinksClose = (ImageView)findViewById(R.id.iv_drinks_close);
		
		ivDrinksOcha.setOnClickListener(this);
		ivDrinksSake.setOnClickListener(this);
		ivDrinksClose.setOnClickListener(this);
		
		// Ocha costs 10 and sake 20, the amounts taken in onClick. Only the 10 check shows the
		// toast, since below 10 both buttons are hidden.
		if (Money.getInstance().getCount() < 10) {
			ivDrinksOcha.setVisibility(View.INVISIBLE);
			Toast.makeText(getContext(), "No enough money.", Toast.LENGTH_LONG).show();
		}
		if (Money.getInstance().getCount() < 20) {
			ivDrinksSake.setVisibility(View.INVISIBLE);
		}
	}
	
	private void initDelivery(int foodType){
		setContentView(R.layout.booking_delivery);
		ImageView ivNormal = (ImageView)findViewById(R.id.iv_delivery_normal);
		ImageView ivExpress = (ImageView)findViewById(R.id.iv_delivery_express);
		ImageView ivClose = (ImageView)findViewById(R.id.iv_delivery_close);
		
		// Must run before the buttons can be clicked, because DeliveryListener reads the stored
		// type when a button is pressed.
		mDeliveryListener.setFoodType(foodType);
		ivNormal.setOnClickListener(mDeliveryListener);
		ivExpress.setOnClickListener(mDeliveryListener);
		ivClose.setOnClickListener(mDeliveryListener);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;  lp.y = 83;

		// The dialog always opens on the cover screen.
		initToppingCover();
	}
	
	// Food type codes: 1 shrimp, 4 rice, 16 nori, 64 roe, 256 tako, 1024 salmon
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_cover_rice:
			initToppingRice();
			break;
		case R.id.iv_cover_drinks:
			initToppingOchaSake();
			break;
		case R.id.iv_cover_topping:
			initToppingNoriRoe();
			break;
		case R.id.iv_cover_close:
			dismiss();
			break;
			
		case R.id.iv_drinks_ocha:
			// Drinks skip the delivery screen: money is taken and the item handed over at once,
			// then the menu returns to the cover.
			Money.getInstance().addCount(-10);
			Cup.getInstance().buyTea();
			initToppingCover();
			break;
		case R.id.iv_drinks_sake:
			Money.getInstance().addCount(-20);
			Bottle.getInstance().buyWine();
			initToppingCover();
			break;
		case R.id.iv_drinks_close:
			dismiss();
			break;
			
		case R.id.iv_rice_rice:
			// Rice and toppings go on to the delivery screen, carrying the food type to charge and
			// load there.
			initDelivery(Constants.F_RICE);
			break;
		case R.id.iv_rice_close:
			dismiss();
			break;
			
		case R.id.iv_topping_nori:
			initDelivery(Constants.F_NORI);
			break;
		case R.id.iv_topping_roe:
			initDelivery(Constants.F_ROE);
			break;
		case R.id.iv_topping_salmon:
			initDelivery(Constants.F_SALMON);
			break;
		case R.id.iv_topping_tako:
			initDelivery(Constants.F_TAKO);
			break;
		case R.id.iv_topping_shrimp:
			initDelivery(Constants.F_SHRIMP);
			break;
		case R.id.iv_topping_close:
			dismiss();
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back closes the whole dialog from any screen and is reported as handled. Other keys get
		// the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	class DeliveryListener implements View.OnClickListener{
		/**
		 * Defaults to rice until initDelivery sets the type.
		 */
		private int mFoodType = Constants.F_RICE;
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.iv_delivery_normal:
				disposeNormal(mFoodType);
				// After normal or express the menu returns to the cover screen, whether or not a
				// booking was made.
				initToppingCover();
				break;
			case R.id.iv_delivery_express:
				disposeExpress(mFoodType);
				initToppingCover();
				break;
			case R.id.iv_delivery_close:
				dismiss();
				break;
			default:
				break;
			}
		}
		
		/**
		 * Charges the normal price and starts loading on the panel for foodType. If the panel's
		 * mBooking flag is already set, it is skipped and nothing is charged, so each panel holds
		 * at most one open booking. The balance is not checked here; the screens offered an item
		 * only when the balance covered its normal price.
		 */
		private void disposeNormal(int foodType){
			int level = LevelManager.getInstance().getLevel();
			switch (foodType) {
			case Constants.F_RICE:
				if (!mContext.getGameView().getRicePanel().mBooking) {
					mContext.getGameView().getRicePanel().mBooking = true;
					Money.getInstance().addCount(-50);
					// Rice, nori and roe pass 10 as the second notifyLoading argument, and the
					// other panels pass 5.
					mContext.getGameView().getRicePanel().notifyLoading(5, 10);
				}
				break;
			case Constants.F_NORI:
				if (!mContext.getGameView().getNoriPanel().mBooking) {
					mContext.getGameView().getNoriPanel().mBooking = true;
					Money.getInstance().addCount(-50);
					mContext.getGameView().getNoriPanel().notifyLoading(5, 10);
				}
				break;
			case Constants.F_ROE:
				if (!mContext.getGameView().getRoePanel().mBooking) {
					mContext.getGameView().getRoePanel().mBooking = true;
					Money.getInstance().addCount(-50);
					mContext.getGameView().getRoePanel().notifyLoading(5, 10);
				}
				break;
			case Constants.F_SALMON:
				// Salmon orders become avocado orders at levels 14 and 15, charged 1000 instead of
				// 250.
				if (level >= 14 && level <= 15) {
					if (!mContext.getGameView().getAvocadoPanel().mBooking) {
						mContext.getGameView().getAvocadoPanel().mBooking = true;
						Money.getInstance().addCount(-1000);
						mContext.getGameView().getAvocadoPanel().notifyLoading(5, 5);
					}
				} else {
					if (!mContext.getGameView().getSalmonPanel().mBooking) {
						mContext.getGameView().getSalmonPanel().mBooking = true;
						Money.getInstance().addCount(-250);
						mContext.getGameView().getSalmonPanel().notifyLoading(5, 5);
					}
				}
				break;
			case Constants.F_TAKO:
				// Tako orders become avocado orders at levels 12 and 13, charged 1000 instead of
				// 300.
				if (level >= 12 && level <= 13) {
					if (!mContext.getGameView().getAvocadoPanel().mBooking) {
						mContext.getGameView().getAvocadoPanel().mBooking = true;
						Money.getInstance().addCount(-1000);
						mContext.getGameView().getAvocadoPanel().notifyLoading(5, 5);
					}
				} else {
					if (!mContext.getGameView().getTakoPanel().mBooking) {
						mContext.getGameView().getTakoPanel().mBooking = true;
						Money.getInstance().addCount(-300);
						mContext.getGameView().getTakoPanel().notifyLoading(5, 5);
					}
				}			
				break;
			case Constants.F_SHRIMP:
				if (!mContext.getGameView().getShrimpPanel().mBooking) {
					mContext.getGameView().getShrimpPanel().mBooking = true;
					Money.getInstance().addCount(-300);
					mContext.getGameView().getShrimpPanel().notifyLoading(5, 5);
				}
				break;
			default:
				break;
			}
		}
		
		/**
		 * Same routing and one-booking-per-panel rule as disposeNormal, but dearer, and 3 replaces
		 * 5 as the first notifyLoading argument. For example, rice costs 100 instead of 50, tako
		 * 350 instead of 300, and avocado 1050 instead of 1000. The screens offered an item by its
		 * normal price, so express is booked only when the balance covers the dearer price.
		 */
		private void disposeExpress(int foodType){
			int level = LevelManager.getInstance().getLevel();
			switch (foodType) {
			case Constants.F_RICE:
				// Both the panel flag and the express price must pass. If either fails, the click
				// does nothing and the menu still returns to the cover.
				if (!mContext.getGameView().getRicePanel().mBooking && Money.getInstance().getCount() >= 100) {
					mContext.getGameView().getRicePanel().mBooking = true;
					Money.getInstance().addCount(-100);
					mContext.getGameView().getRicePanel().notifyLoading(3, 10);
				}
				break;
			case Constants.F_NORI:
				if (!mContext.getGameView().getNoriPanel().mBooking && Money.getInstance().getCount() >= 100) {
					mContext.getGameView().getNoriPanel().mBooking = true;
					Money.getInstance().addCount(-100);
					mContext.getGameView().getNoriPanel().notifyLoading(3, 10);
				}
				break;
			case Constants.F_ROE:
				if (!mContext.getGameView().getRoePanel().mBooking && Money.getInstance().getCount() >= 100) {
					mContext.getGameView().getRoePanel().mBooking = true;
					Money.getInstance().addCount(-100);
					mContext.getGameView().getRoePanel().notifyLoading(3, 10);
				}
				break;
			case Constants.F_SALMON:
				if (level >= 14 && level <= 15) {
					// Avocado express needs 1050. A balance of 1020 showed the button, yet books
					// nothing here.
					if (!mContext.getGameView().getAvocadoPanel().mBooking && Money.getInstance().getCount() >= 1050) {
						mContext.getGameView().getAvocadoPanel().mBooking = true;
						Money.getInstance().addCount(-1050);
						mContext.getGameView().getAvocadoPanel().notifyLoading(3, 5);
					}
				} else {
					if (!mContext.getGameView().getSalmonPanel().mBooking && Money.getInstance().getCount() >= 300) {
						mContext.getGameView().getSalmonPanel().mBooking = true;
						Money.getInstance().addCount(-300);
						mContext.getGameView().getSalmonPanel().notifyLoading(3, 5);
					}
				}
				break;
			case Constants.F_TAKO:
				if (level >= 12 && level <= 13) {
					if (!mContext.getGameView().getAvocadoPanel().mBooking && Money.getInstance().getCount() >= 1050) {
						mContext.getGameView().getAvocadoPanel().mBooking = true;
						Money.getInstance().addCount(-1050);
						mContext.getGameView().getAvocadoPanel().notifyLoading(3, 5);
					}
				} else {
					if (!mContext.getGameView().getTakoPanel().mBooking && Money.getInstance().getCount() >= 350) {
						mContext.getGameView().getTakoPanel().mBooking = true;
						Money.getInstance().addCount(-350);
						mContext.getGameView().getTakoPanel().notifyLoading(3, 5);
					}
				}			
				break;
			case Constants.F_SHRIMP:
				if (!mContext.getGameView().getShrimpPanel().mBooking && Money.getInstance().getCount() >= 350) {
					mContext.getGameView().getShrimpPanel().mBooking = true;
					Money.getInstance().addCount(-350);
					mContext.getGameView().getShrimpPanel().notifyLoading(3, 5);
				}
				break;
			default:
				break;
			}		
		}
		
		/**
		 * Called by initDelivery each time a delivery screen opens.
		 */
		public void setFoodType(int foodType){
			mFoodType = foodType;
		}
	}
}
