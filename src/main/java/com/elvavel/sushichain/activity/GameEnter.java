/*
 * Entry screen offering story mode, endless mode and More, and counting fresh launches in the
 * internal database. onCreate binds the three buttons. Unless the intent carries a nonzero
 * my_count extra, it increments the stored count and shows a prompt with a link when the count is
 * exactly 4. Each button starts its screen and finishes this one. The back key shows the exit
 * dialog instead of leaving.
 */
package com.elvavel.sushichain.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.elvavel.sushichain.util.InternalDBAdapter;
import com.elvavel.sushichain.util.Utility;

/**
 * Game Enter class.
 */
public class GameEnter extends Activity implements View.OnClickListener{
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		Utility.fullScreen(this, false);
        setContentView(R.layout.game_enter);

        findViewById(R.id.btn_story_mode).setOnClickListener(this);
        findViewById(R.id.btn_endless_mode).setOnClickListener(this);
		findViewById(R.id.btn_more).setOnClickListener(this);
        
        // Count launches that did not come back from another screen
        if(getIntent().getExtras() == null
                || getIntent().getExtras().getInt("my_count", 0) == 0){
            // The database is opened for the increment and the read, and closed whether or not the
            // prompt appears. The check is equality, so counts 1 to 3 show nothing, 4 shows the
            // prompt, and 5 onward show nothing again.
            InternalDBAdapter db = new InternalDBAdapter(this);
            db.open();
            db.countPlus();
            if(db.getCount()==4)
                showDialog();
            db.close();
        }
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// btn_story_mode opens StoryGameEnter and btn_endless_mode opens EndlessGameCover. Both
		// finish this screen, and coming back relies on the my_count extra.
		case R.id.btn_story_mode:
			Utility.startActivity(this, StoryGameEnter.class); 
			finish();
			break;
            
        case R.id.btn_endless_mode:
            Utility.startActivity(this, EndlessGameCover.class);
            finish();
            break;

		// More also finishes this screen, like the two mode buttons.
		case R.id.btn_more:
		    Intent i = new Intent(); 
		    i.setClass(this, More.class); 
		    startActivity(i);
		    finish();
		    break;
		}
	}
	
	/**
	 * OnKey event handler
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retValue = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Passes 0 as the count argument, where GameDeclare passes the current money count.
			// Returning true consumes the key, so the activity is not closed here.
			GameExitDialog dlg = new GameExitDialog(this, 0, false);
			dlg.show();
			return true; 
		default:
			retValue = super.onKeyDown(keyCode, event);
		}
		return retValue;
	}
	
	/**
	 * Shown from onCreate on the fourth counted launch. The positive button opens dearuser_appurl
	 * with ACTION_VIEW, and skip only dismisses the prompt.
	 */
	private void showDialog(){
	        new AlertDialog.Builder(this)
	            .setTitle(R.string.dearuser_title)
	            .setMessage(R.string.dearuser_content)
	            .setPositiveButton(R.string.dearuser_OK, new DialogInterface.OnClickListener(){
	                    public void onClick(DialogInterface arg0, int arg1) {
	                        Uri uri = Uri.parse(GameEnter.this.getResources().getString(R.string.dearuser_appurl));
	                        startActivity(new Intent(Intent.ACTION_VIEW, uri));  
	                    }
	                })
	            .setNegativeButton(R.string.dearuser_skip, new DialogInterface.OnClickListener(){
	                    public void onClick(DialogInterface arg0, int arg1) {
	                        arg0.dismiss();
	                    }
	                })
	            .create()
	            .show();
	    }
}
