/*
 * Shows the settings preference screen and, when the disableKeys checkbox is clicked, may open a
 * confirmation dialog about disabling the menu key. The click listener shows the dialog only if
 * the clicked preference's title is exactly "Disable Menu Key", Activity1.hideDisableKeysMsg is
 * false, and the box reads checked. In the dialog, yes only dismisses and leaves the box checked,
 * while no unchecks it. A checkbox in the dialog stores whether to stop showing the prompt.
 */
package com.selnerio.ThingsThatRoarFree;

import android.app.Dialog;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

public class VehiclesPrefs extends PreferenceActivity {
		
	/**
	 * Last state read by checkDisabledKeys; onCreate sets it once at start.
	 */
	boolean isChecked;
		
    public Preference.OnPreferenceClickListener overrider = new Preference.OnPreferenceClickListener(){
																public boolean onPreferenceClick(Preference pref){
																	if(pref.getTitle().equals("Disable Menu Key") && Activity1.hideDisableKeysMsg != true){
																		if(checkDisabledKeys())
																			disableKeysPrompt();
																	}
																	// False tells the preference framework that this
																	// listener did not fully handle the click.
																	return false;
																}
	};
			
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        
        // Get a reference to the preference associated with the disableKeys
        Preference disableKeys = findPreference("disableKeys");
        disableKeys.setOnPreferenceClickListener(overrider);
        checkDisabledKeys();
    }
    
    /**
     * Looks up the disableKeys box, stores its checked state in isChecked and returns it; the two
     * branches cover both states, so the field is always assigned.
     */
    public boolean checkDisabledKeys(){
    	CheckBoxPreference mCheckbox = (CheckBoxPreference) getPreferenceScreen().findPreference("disableKeys");
        if (mCheckbox.isChecked() == false) {
                // keys are NOT being disabled
            isChecked = false;
        }
        else if (mCheckbox.isChecked()){
        	 isChecked = true;
        }
        return isChecked;
    }
    
    public void disableKeysPrompt() {

    	final Dialog dialog = new Dialog(this);
    	dialog.setContentView(R.layout.dialog_disable_keys);
    	dialog.setTitle(R.string.disable_menu);
    	// Back closes the dialog the same way yes does, leaving the box checked.
    	dialog.setCancelable(true);
    	TextView mTextView = (TextView)dialog.findViewById(R.id.tv_disable_keys);
    	mTextView.setText(R.string.disable_menu_text);
    	CheckBox checkbox = (CheckBox) dialog.findViewById(R.id.hide_disable_keys_msg);
    	checkbox.setText(R.string.show_again);
    	
        // The choice goes to Activity1's static field and to the "hideDisableKeysMsg" preference,
        // which Activity1.getAppPrefs reads back when the book resumes.
        checkbox.setOnClickListener(new View.OnClickListener(){
        	public void onClick(View v) {
                //is disabled keys message checked?
                boolean output = ((CheckBox) v).isChecked();
                	if(output)
                		Activity1.hideDisableKeysMsg = true;
                	else
                		Activity1.hideDisableKeysMsg = false;
                	// The value is saved on every click, so the last tap before the dialog closes
                	// is the value kept.
                	PreferenceManager.getDefaultSharedPreferences(VehiclesPrefs.this).edit()
                			.putBoolean("hideDisableKeysMsg", output).commit();
                }
        });
      
        Button yesButton = (Button) dialog.findViewById(R.id.yes_disable_keys);
        yesButton.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				dialog.dismiss(); 
    			}
        });
        
        Button noButton = (Button) dialog.findViewById(R.id.no_disable_keys);
        noButton.setOnClickListener(new View.OnClickListener() {
    			public void onClick(View v) {
    				CheckBoxPreference checkbox = (CheckBoxPreference) getPreferenceScreen().findPreference("disableKeys");
					// Unchecking the preference also persists false for disableKeys, undoing the
					// click that opened the prompt.
					checkbox.setChecked(false);
					dialog.dismiss();
    			}
        });
        
    	dialog.show();	
    }
    
}
