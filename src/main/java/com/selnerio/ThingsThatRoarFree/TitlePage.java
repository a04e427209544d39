/*
 * Shows a full-screen title image and, when a touch on it is released, opens Activity1 and closes
 * itself.
 */
package com.selnerio.ThingsThatRoarFree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class TitlePage extends Activity implements View.OnTouchListener {

	float downXValue, downYValue;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i("TitlePage Activity", "OnCreate");
		setContentView(R.layout.title);
		ImageView iv = (ImageView)findViewById(R.id.iv_title);
		iv.setImageDrawable(getResources().getDrawable(R.drawable.title));
		iv.setOnTouchListener(this);
	}
		
	
	public boolean onTouch(View v, MotionEvent event) {
		 
		//get screen coordinates of touched point
		switch(event.getAction())
		{
		case MotionEvent.ACTION_DOWN:
			 downXValue = event.getX();
			 break;
		case MotionEvent.ACTION_UP:
			 downYValue = event.getY();
			 startBook();
			 break;
		}
		// Returning true for ACTION_DOWN is what makes the view deliver the later ACTION_UP; any
		// other action is consumed without effect.
		return true;
	}
	
	private void startBook(){
		Intent launchBook = 
	 			   new Intent(this, Activity1.class)
		         .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	
	    	startActivity(launchBook);    	
	    	// finish removes the title from the back stack, so Back from the book does not return
	    	// here.
	    	finish();
	}
	
}
