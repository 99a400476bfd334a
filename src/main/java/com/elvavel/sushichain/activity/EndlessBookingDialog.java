/*
 * A shop dialog over the endless game, in which each screen is a layout swapped into the same
 * dialog with setContentView. The cover screen leads to rice, drinks or toppings screens, and each
 * of those hides the items the current Money balance cannot pay for. A drink is charged and bought
 * at once, and the dialog then returns to the cover. A food item instead opens the delivery
 * screen, where the inner listener keeps the chosen food type, books it on the matching panel of
 * the host's endless game view and returns to the cover. Each panel's mBooking flag allows one
 * booking per food at a time.
 */
package com.elvavel.sushichain.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.elvavel.sushichain.sprite.EndlessBottle;
import com.elvavel.sushichain.sprite.EndlessCup;
import com.elvavel.sushichain.sprite.Money;
import com.elvavel.sushichain.util.Constants;

public class EndlessBookingDialog extends Dialog implements View.OnClickListener {

	/**
	 * Set from the constructor's context, so the dialog must be created with a SushiChain activity
	 * or the cast fails.
	 */
	private SushiChain mContext = null;

	/**
	 * A single instance serves every delivery screen; initDelivery overwrites its food type each
	 * time before wiring the buttons.
	 */
	private DeliveryListener mDeliveryListener = new DeliveryListener();

	class DeliveryListener implements View.OnClickListener {

		/**
		 * Only the initial value; initDelivery always replaces it before any delivery button can
		 * be clicked.
		 */
		private int mFoodType = Constants.F_RICE;

		@Override
		public void onClick(View view) {
			// Normal and express both return to the cover screen instead of dismissing, so the
			// player can keep shopping. This happens even when nothing was booked.
			switch (view.getId()) {
			case R.id.iv_delivery_normal:
				disposeNormal(mFoodType);
				initToppingCover();
				break;
			case R.id.iv_delivery_express:
				disposeExpress(mFoodType);
				initToppingCover();
				break;
			case R.id.iv_delivery_close:
				EndlessBookingDialog.this.dismiss();
				break;
			default:
				break;
			}
		}

		/**
		 * Prices by food: rice, nori and roe cost 50 with 10 as the second notifyLoading argument;
		 * shrimp and tako cost 300, salmon 250 and avocado 1000, all with 5. The first argument is
		 * always 5. A panel whose mBooking is already set is skipped, so a repeated order charges
		 * nothing.
		 */
		private void disposeNormal(int foodType) {
			switch (foodType) {
			case Constants.F_RICE:
				// Setting the flag before charging and loading blocks a second booking of the same
				// food until the panel clears it.
				if (!mContext.getEndlessGameView().getRicePanel().mBooking) {
					mContext.getEndlessGameView().getRicePanel().mBooking = true;
					// The money is deducted before notifyLoading is called. Rice costs 50 by normal
					// delivery and 100 by express.
					Money.getInstance().addCount(-50);
					mContext.getEndlessGameView().getRicePanel().notifyLoading(5, 10);
				}
				break;
			case Constants.F_NORI:
				if (!mContext.getEndlessGameView().getNoriPanel().mBooking) {
					mContext.getEndlessGameView().getNoriPanel().mBooking = true;
					Money.getInstance().addCount(-50);
					mContext.getEndlessGameView().getNoriPanel().notifyLoading(5, 10);
				}
				break;
			case Constants.F_ROE:
				if (!mContext.getEndlessGameView().getRoePanel().mBooking) {
					mContext.getEndlessGameView().getRoePanel().mBooking = true;
					Money.getInstance().addCount(-50);
					mContext.getEndlessGameView().getRoePanel().notifyLoading(5, 10);
				}
				break;
			case Constants.F_SHRIMP:
				if (!mContext.getEndlessGameView().getShrimpPanel().mBooking) {
					mContext.getEndlessGameView().getShrimpPanel().mBooking = true;
					Money.getInstance().addCount(-300);
					mContext.getEndlessGameView().getShrimpPanel().notifyLoading(5, 5);
				}
				break;
			case Constants.F_TAKO:
				if (!mContext.getEndlessGameView().getTakoPanel().mBooking) {
					mContext.getEndlessGameView().getTakoPanel().mBooking = true;
					Money.getInstance().addCount(-300);
					mContext.getEndlessGameView().getTakoPanel().notifyLoading(5, 5);
				}
				break;
			case Constants.F_SALMON:
				if (!mContext.getEndlessGameView().getSalmonPanel().mBooking) {
					mContext.getEndlessGameView().getSalmonPanel().mBooking = true;
					Money.getInstance().addCount(-250);
					mContext.getEndlessGameView().getSalmonPanel().notifyLoading(5, 5);
				}
				break;
			case Constants.F_AVOCADO:
				if (!mContext.getEndlessGameView().getAvocadoPanel().mBooking) {
					mContext.getEndlessGameView().getAvocadoPanel().mBooking = true;
					Money.getInstance().addCount(-1000);
					mContext.getEndlessGameView().getAvocadoPanel().notifyLoading(5, 5);
				}
				break;
			default:
				break;
			}
		}
		
		/**
		 * Compared with normal delivery, express charges more for every item and passes 3 instead
		 * of 5 as the first notifyLoading argument. The screens offered an item by its normal price,
		 * so express is booked only when the balance covers the dearer price.
		 */
		private void disposeExpress(int foodType) {
			switch (foodType) {
			case Constants.F_RICE:
				// Example: with a balance of 80, rice was offered because 80 is at least 50, but
				// 80 is below 100, so express charges and books nothing and the cover comes back.
				if (!mContext.getEndlessGameView().getRicePanel().mBooking && Money.getInstance().getCount() >= 100) {
					mContext.getEndlessGameView().getRicePanel().mBooking = true;
					Money.getInstance().addCount(-100);
					mContext.getEndlessGameView().getRicePanel().notifyLoading(3, 10);
				}
				break;
			case Constants.F_NORI:
				if (!mContext.getEndlessGameView().getNoriPanel().mBooking && Money.getInstance().getCount() >= 100) {
					mContext.getEndlessGameView().getNoriPanel().mBooking = true;
					Money.getInstance().addCount(-100);
					mContext.getEndlessGameView().getNoriPanel().notifyLoading(3, 10);
				}
				break;
			case Constants.F_ROE:
				if (!mContext.getEndlessGameView().getRoePanel().mBooking && Money.getInstance().getCount() >= 100) {
					mContext.getEndlessGameView().getRoePanel().mBooking = true;
					Money.getInstance().addCount(-100);
					mContext.getEndlessGameView().getRoePanel().notifyLoading(3, 10);
				}
				break;
			case Constants.F_SHRIMP:
				if (!mContext.getEndlessGameView().getShrimpPanel().mBooking && Money.getInstance().getCount() >= 350) {
					mContext.getEndlessGameView().getShrimpPanel().mBooking = true;
					Money.getInstance().addCount(-350);
					mContext.getEndlessGameView().getShrimpPanel().notifyLoading(3, 5);
				}
				break;
			case Constants.F_TAKO:
				if (!mContext.getEndlessGameView().getTakoPanel().mBooking && Money.getInstance().getCount() >= 350) {
					mContext.getEndlessGameView().getTakoPanel().mBooking = true;
					Money.getInstance().addCount(-350);
					mContext.getEndlessGameView().getTakoPanel().notifyLoading(3, 5);
				}
				break;
			case Constants.F_SALMON:
				if (!mContext.getEndlessGameView().getSalmonPanel().mBooking && Money.getInstance().getCount() >= 300) {
					mContext.getEndlessGameView().getSalmonPanel().mBooking = true;
					Money.getInstance().addCount(-300);
					mContext.getEndlessGameView().getSalmonPanel().notifyLoading(3, 5);
				}
				break;
			case Constants.F_AVOCADO:
				// Each express price is the normal one plus 50, e.g. avocado 1000 + 50 = 1050.
				if (!mContext.getEndlessGameView().getAvocadoPanel().mBooking && Money.getInstance().getCount() >= 1050) {
					mContext.getEndlessGameView().getAvocadoPanel().mBooking = true;
					Money.getInstance().addCount(-1050);
					mContext.getEndlessGameView().getAvocadoPanel().notifyLoading(3, 5);
				}
				break;
			default:
				break;
			}
		}
		
		/**
		 * Called by initDelivery so that the next normal or express click books this food.
		 */
		public void setFoodType(int foodType) {
			this.mFoodType = foodType;
		}
	}

	/**
	 * R.style.dialog gives the dialog its look; the screens are built later in onCreate.
	 */
	public EndlessBookingDialog(Context context) {
		super(context, R.style.dialog);
		mContext = (SushiChain) context;
	}

	/**
	 * Replacing the content view drops the previous screen's views, so the buttons are looked up
	 * and wired again on each return. All four cover buttons route to the dialog's own onClick.
	 */
	private void initToppingCover() {
		setContentView(R.layout.booking_cover);
		ImageView ivCoverRice = (ImageView) findViewById(R.id.iv_cover_rice);
		ImageView ivCoverDrinks = (ImageView) findViewById(R.id.iv_cover_drinks);
		ImageView ivCoverTopping = (ImageView) findViewById(R.id.iv_cover_topping);
		ImageView ivCoverClose = (ImageView) findViewById(R.id.iv_cover_close);
		ivCoverRice.setOnClickListener(this);
		ivCoverDrinks.setOnClickListener(this);
		ivCoverTopping.setOnClickListener(this);
		ivCoverClose.setOnClickListener(this);
	}

	/**
	 * The threshold of 50 equals the normal rice price. Example: at a balance of 49 the rice
	 * button is hidden and the toast shows, leaving only close.
	 */
	private void initToppingRice() {
		setContentView(R.layout.booking_rice);
		ImageView ivRiceRice = (ImageView) findViewById(R.id.iv_rice_rice);
		ImageView ivRiceClose = (ImageView) findViewById(R.id.iv_rice_close);
		ivRiceRice.setOnClickListener(this);
		ivRiceClose.setOnClickListener(this);
		
		if (Money.getInstance().getCount() < 50) {
			ivRiceRice.setVisibility(View.INVISIBLE);
			Toast.makeText(getContext(), "No enough money.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * The thresholds equal the normal prices in disposeNormal: 50 for nori and roe, 250 salmon,
	 * 300 tako and shrimp, 1000 avocado. The toast shows only below 50, when nothing on this
	 * screen is affordable. Example: at 260, nori, roe and salmon stay visible, tako, shrimp and
	 * avocado are hidden, and no toast appears.
	 */
	private void initToppingNoriRoe() {
		setContentView(R.layout.endless_booking_tropping);
		ImageView ivToppingNori = (ImageView) findViewById(R.id.iv_topping_nori);
		ImageView ivToppingRoe = (ImageView) findViewById(R.id.iv_topping_roe);
		ImageView ivToppingSalmon = (ImageView) findViewById(R.id.iv_topping_salmon);
		ImageView ivToppingTako = (ImageView) findViewById(R.id.iv_topping_tako);
		ImageView ivToppingShrimp = (ImageView) findViewById(R.id.iv_topping_shrimp);
		ImageView ivToppingAvocado = (ImageView) findViewById(R.id.iv_topping_avocado);
		ImageView ivToppingClose = (ImageView) findViewById(R.id.iv_topping_close);
		ivToppingNori.setOnClickListener(this);
		ivToppingRoe.setOnClickListener(this);
		ivToppingSalmon.setOnClickListener(this);
		ivToppingTako.setOnClickListener(this);
		ivToppingShrimp.setOnClickListener(this);
		ivToppingClose.setOnClickListener(this);
		ivToppingAvocado.setOnClickListener(this);
		if (Money.getInstance().getCount() < 50) {
			ivToppingNori.setVisibility(View.INVISIBLE);
			ivToppingRoe.setVisibility(View.INVISIBLE);
			Toast.makeText(getContext(), "No enough money.", Toast.LENGTH_LONG).show();
		}
		if (Money.getInstance().getCount() < 250) {
			ivToppingSalmon.setVisibility(View.INVISIBLE);
		}
		if (Money.getInstance().getCount() < 300) {
			ivToppingTako.setVisibility(View.INVISIBLE);
			ivToppingShrimp.setVisibility(View.INVISIBLE);
		}
		if (Money.getInstance().getCount() < 1000) {
			ivToppingAvocado.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Ocha needs 10 and sake 20, matching what onClick deducts. The toast appears only below 10,
	 * when neither drink is affordable.
	 */
	private void initToppingOchaSake() {
		setContentView(R.layout.booking_drinks);
		ImageView ivDrinksOcha = (ImageView) findViewById(R.id.iv_drinks_ocha);
		ImageView ivDrinksSake = (ImageView) findViewById(R.id.iv_drinks_sake);
		ImageView ivDrinksClose = (ImageView) findViewById(R.id.iv_drinks_close);
		ivDrinksOcha.setOnClickListener(this);
		ivDrinksSake.setOnClickListener(this);
		ivDrinksClose.setOnClickListener(this);
		
		if (Money.getInstance().getCount() < 10) {
			ivDrinksOcha.setVisibility(View.INVISIBLE);
			Toast.makeText(getContext(), "No enough money.", Toast.LENGTH_LONG).show();
		}
		if (Money.getInstance().getCount() < 20) {
			ivDrinksSake.setVisibility(View.INVISIBLE);
		}
	}

	private void initDelivery(int foodType) {
		setContentView(R.layout.booking_delivery);
		ImageView ivNormal = (ImageView) findViewById(R.id.iv_delivery_normal);
		ImageView ivExpress = (ImageView) findViewById(R.id.iv_delivery_express);
		ImageView ivClose = (ImageView) findViewById(R.id.iv_delivery_close);
		// The type is set before the listener is attached to the buttons, so each click books the
		// food chosen on the previous screen.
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
		lp.x = 0;
		lp.y = 83;
		// The dialog's first showing starts on the cover screen.
		initToppingCover();
	}

	/**
	 * Handles the cover, rice, drinks and toppings screens; delivery buttons go to
	 * mDeliveryListener instead.
	 */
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
			// There is no balance check here; the drinks screen has already hidden this button
			// when the balance is below 10.
			Money.getInstance().addCount(-10);
			EndlessCup.getInstance().buyTea();
			initToppingCover();
			break;
		case R.id.iv_drinks_sake:
			Money.getInstance().addCount(-20);
			EndlessBottle.getInstance().buyWine();
			initToppingCover();
			break;
		case R.id.iv_drinks_close:
			dismiss();
			break;
		case R.id.iv_rice_rice:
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
		case R.id.iv_topping_avocado:
			initDelivery(Constants.F_AVOCADO);
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismiss();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
