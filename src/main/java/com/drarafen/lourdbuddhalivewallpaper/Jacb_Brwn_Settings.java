/*
 * Shows the wallpaper options as a radio group for the texture and four switches, and stores each
 * change as a string through Jacb_Brwn_Settings_PREFRANCE: "on"/"off" for switches and
 * "normal"/"gallexy" for the texture. onCreate and init read each stored value before attaching
 * its listener, so restoring the screen writes nothing and shows no ad. A texture change, or
 * turning the custom image off, empties the shared Jacb_Brwn_Gallary.SELECTED_IMAGE list and hides
 * the custom image view. onResume sets that view's bitmap from Jacb_Brwn_Const.selected_FRAME, and
 * back reopens Jacb_Brwn_Shiva_Activity.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;
import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Gallary;
import com.drarafen.fourdlivewallpaperroot_UTILS.Jacb_Brwn_Cons;

public class Jacb_Brwn_Settings extends Activity
{
	/**
	 * Static copy of the stored texture value, refreshed in onCreate and onResume; any value other
	 * than "normal" selects the second radio button.
	 */
	public static String DATA_STRING = "";
	GridView bg_GRID;
	ImageView custom_image_VIEW;
	RadioGroup texture_chooser;
	RadioButton rdb_normal, rad_gallexy;
	Jacb_Brwn_Settings_PREFRANCE helper;
	Switch show_bg_SWITCH, back_rotation_SWITCH, custom_SWITCH, main_rotation_SWITCH;
	/**
	 * Loaded once in onCreate; listeners show it only when isLoaded() reports ready, so a load
	 * that is unfinished or failed just skips the ad.
	 */
	InterstitialAd entryInterstitialAd;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags
		(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.jacb_brwn_settings_layout);
		
		entryInterstitialAd = new InterstitialAd(this);
		entryInterstitialAd.setAdUnitId(getString(R.string.interstitial));
		AdRequest adRequest = new AdRequest.Builder().build();
		entryInterstitialAd.loadAd(adRequest);
		
		bg_GRID=(GridView) findViewById(R.id.select_image);
		custom_image_VIEW=(ImageView)findViewById(R.id.my_custom_image);
		
		texture_chooser = (RadioGroup) findViewById(R.id.texture_chooser);
		rdb_normal = (RadioButton) findViewById(R.id.normal_check);
		rad_gallexy = (RadioButton) findViewById(R.id.gallexy_check);
		
		helper = new Jacb_Brwn_Settings_PREFRANCE(this);
		String data = helper.get_STRING("texture_EFFECT", "normal");
		if ("normal".equals(data))
		{
			rdb_normal.setChecked(true);
			DATA_STRING = data;
		}
		else
		{
			rad_gallexy.setChecked(true);
			DATA_STRING = data;
		}
		
		bg_GRID.setAdapter(new Jacb_Brwn_Select_bg_ADAPTER(this));
		
		init();
		
		
		
		// Attached after the stored choice is checked, so restoring it saves nothing. Each real
		// change saves the texture, and unless Jacb_Brwn_Cons.SHOW is "ok" it also stores
		// custom_image as off.
		texture_chooser.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch (checkedId)
				{
					case R.id.normal_check:
						helper.save_STRING("texture_EFFECT", "normal");
						if(!Jacb_Brwn_Cons.SHOW.equals("ok"))
						{
							helper.save_STRING("custom_image","off");
						}
						// removeAll with the list itself as argument empties it.
						Jacb_Brwn_Gallary.SELECTED_IMAGE.removeAll(Jacb_Brwn_Gallary.SELECTED_IMAGE);
						custom_image_VIEW.setVisibility(View.GONE);
						break;
	
					case R.id.gallexy_check:
						helper.save_STRING("texture_EFFECT", "gallexy");
						if(!Jacb_Brwn_Cons.SHOW.equals("ok"))
						{
							helper.save_STRING("custom_image","off");
						}
						Jacb_Brwn_Gallary.SELECTED_IMAGE.removeAll(Jacb_Brwn_Gallary.SELECTED_IMAGE);
						custom_image_VIEW.setVisibility(View.GONE);
						break;
					default:
						break;
				}
				if (entryInterstitialAd.isLoaded()) {
				    entryInterstitialAd.show();
				}
			}
		});
	}
	
	/**
	 * Sends the on-screen back control through onBackPressed, so it also reopens the main screen.
	 */
	public void onClickback(View v)
	{
		onBackPressed();
	}
	/**
	 * Each helper below checks its switch from the store first and only then attaches the
	 * listener. If that order were reversed, loading the screen would fire a save, and for main
	 * rotation an ad.
	 */
	public void init()
	{
		show_bg_SWITCH = (Switch) findViewById(R.id.show_bg);
		show_BG(show_bg_SWITCH);
		
		main_rotation_SWITCH = (Switch) findViewById(R.id.main_roatation);
		main_ROTATION(main_rotation_SWITCH);
		
		back_rotation_SWITCH = (Switch) findViewById(R.id.back_rotation);
		back_ROTATION(back_rotation_SWITCH);
		

		custom_SWITCH = (Switch) findViewById(R.id.custom_image);
		custom_IMAGE(custom_SWITCH);
		
	}
	public void show_BG(Switch switch1)
	{
		// Defaults to "on" when unset; any stored value other than "on" leaves the switch as the
		// layout set it.
		String show_bg = helper.get_STRING("show_bg", "on");
		if(show_bg.equals("on"))
			switch1.setChecked(true);
		
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked)
			{
				if(isChecked)
					helper.save_STRING("show_bg", "on");
				else
					helper.save_STRING("show_bg", "off");
			}
		});
	}
	
	public void main_ROTATION(Switch switch1)
	{
		String main_rotation = helper.get_STRING("main_rotation", "on");
		if(main_rotation.equals("on"))
			switch1.setChecked(true);
		
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked)
			{
				if(isChecked)
					helper.save_STRING("main_rotation", "on");
				else
					helper.save_STRING("main_rotation", "off");
				if (entryInterstitialAd.isLoaded()) {
				    entryInterstitialAd.show();
				}
			}
		});
	}
	public void back_ROTATION(Switch switch1)
	{
		String back_rotation = helper.get_STRING("back_rotation", "on");
		if(back_rotation.equals("on"))
			switch1.setChecked(true);
		
		
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			
			public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked)
			{
				if(isChecked)
					helper.save_STRING("back_rotation", "on");
				else
					helper.save_STRING("back_rotation", "off");
			}
		});
	}
	
	public void custom_IMAGE(Switch switch1)
	{
			// Defaults to "off", unlike the other three switches, which default to "on".
			String custom_image = helper.get_STRING("custom_image", "off");
			if(custom_image.equals("on"))
				switch1.setChecked(true);
			
			
			switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
			{
				
				public void onCheckedChanged(CompoundButton buttonView,	boolean isChecked)
				{
					if(isChecked)
					{
							// Turning the switch on opens Jacb_Brwn_Gallery_SHIVA, clears
							// Jacb_Brwn_Cons.SHOW and saves "on" at once. A later texture change
							// then stores custom_image as off unless SHOW is set to "ok" again.
							Intent ip = new Intent(Jacb_Brwn_Settings.this, Jacb_Brwn_Gallery_SHIVA.class);
							startActivity(ip);
							Jacb_Brwn_Cons.SHOW = "";
							helper.save_STRING("custom_image", "on");
					}
					else
					{
						helper.save_STRING("custom_image", "off");
						Jacb_Brwn_Gallary.SELECTED_IMAGE.removeAll(Jacb_Brwn_Gallary.SELECTED_IMAGE);
						custom_image_VIEW.setVisibility(View.GONE);
					}
				}
			});
		}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		try
		{
			// Read again each time the screen returns; if this checks a different button than
			// before, the group listener from onCreate runs as well.
			String data = helper.get_STRING("texture_EFFECT", "normal");
			if (data.contains("normal"))
			{
				rdb_normal.setChecked(true);
				DATA_STRING = data;
			}
			else
			{
				rad_gallexy.setChecked(true);
				DATA_STRING = data;
			}
			// The custom image view is shown on every resume while the custom image flag is on,
			// and hidden while it is off. Any exception in this block is silently dropped.
			custom_image_VIEW.setImageBitmap(Jacb_Brwn_Const.selected_FRAME);
			custom_image_VIEW.setVisibility(helper.get_STRING("custom_image", "off").equals("on") ? View.VISIBLE : View.GONE);
		}
		catch (Exception e)
		{

		}
	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		// super.onBackPressed finishes this screen. CLEAR_TOP removes any activities above an
		// existing Jacb_Brwn_Shiva_Activity in the task, so returning does not pile up copies.
		Intent ip = new Intent(Jacb_Brwn_Settings.this, Jacb_Brwn_Shiva_Activity.class);
		ip.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(ip);
	}
}
