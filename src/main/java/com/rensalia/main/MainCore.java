/*
 * Hosts the app's launcher screen: it applies a font to the layout, shows the version name, a logo
 * and an ad banner, and starts an UpdateChecker task in the background. When that task reports a
 * non-null ObjMenuAppCenter, the result is kept in apps and initAppMarket fills the horizontal
 * list with app entries, or hides the list when there are none. Button handlers open a rate
 * dialog, the app's detail page or the wallpaper chooser, and Back needs two presses within 1200
 * ms to close the screen.
 */
package com.rensalia.main;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.rensalia.advest.AdsBanner;
import com.rensalia.appmanager.AdapterStore;
import com.rensalia.appmanager.AppCommon;
import com.rensalia.appmanager.AppInstall;
import com.rensalia.appmanager.ObjAdsApp;
import com.rensalia.appmanager.ObjMenuAppCenter;
import com.rensalia.appmanager.UpdateChecker;
import com.rensalia.dialog.DialogRate;
import com.rensalia.downfuns.StartDownload;
import com.rensalia.funs.FontRoot;
import com.lw.libs.R;
import com.squareup.picasso.Picasso;

import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import net.sjava.advancedasynctask.AdvancedAsyncTask;
import net.sjava.advancedasynctask.AdvancedAsyncTaskCancelTimer;

public class MainCore extends Activity{
	public HListView hlObject;
	/**
	 * Filled only by UpdateChecker's onReady; it stays null if the check times out or is
	 * cancelled.
	 */
	ObjMenuAppCenter apps = null;
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.activity_main);
		FontRoot.setFont(MainCore.this, R.id.root, "fonts/helvet.ttf");
		init();
		initAds();
		
		ImageView imglogo = findViewById(R.id.logo);
		Picasso.with(getBaseContext()).load(R.drawable.logo1).into(imglogo);
	}
	/**
	 * Opens this app's detail page through AppCommon; onRateClick below shows DialogRate instead,
	 * and the two names differ only in the case of the first letter.
	 */
	public void OnRateClick(View view) {
		AppCommon.gotoDetailApp(MainCore.this);
	}
	public void initAds() {
		AdsBanner banner = findViewById(R.id.bannerView);
		if (banner != null) {
			// All three callbacks are empty, so banner success or failure changes nothing on this
			// screen.
			banner.setReadyListener(new AdsBanner.ReadyListener() {
				
				@Override
				public void onShowComplete() {
					
				}
				
				@Override
				public void onFail() {
					
				}
				
				@Override
				public void onATBannerComplete() {
					
				}
			});
			banner.show();
		}
		
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();	
	}
	public void init(){
			TextView ver = findViewById(R.id.ver);
			try {

				// A NameNotFoundException only prints the trace and leaves the version text unset.
				String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
				ver.setText("v " + versionName);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		
		// Runs on AdvancedAsyncTask's shared pool with a cancel timer built from 5000 and 5000 and
		// a single empty-string argument; only a non-null result from onReady reaches
		// initAppMarket.
		UpdateChecker checker = new UpdateChecker(MainCore.this, new UpdateChecker.ReadyListener() {
			@Override
			public void onTimeOutOrCancel(ObjMenuAppCenter objAppMain) {

			}

			@Override
			public void onReady(ObjMenuAppCenter objAppMain) {
				if(objAppMain!=null){
					apps=objAppMain;
					initAppMarket();
				}
			}
		}, new AdvancedAsyncTaskCancelTimer(5000, 5000));
		checker.executeOnExecutor(AdvancedAsyncTask.getThreadPoolExecutor(), new String[] {""});
		
	}
	public void initAppMarket(){
		try{
			// The list view is looked up once and reused on later calls.
			if(hlObject ==null){
				hlObject = findViewById(R.id.list);
			}
			if(apps!=null){
				final List<ObjAdsApp> listapps=apps.getListAdsAppFull(MainCore.this);
				if(listapps!=null&&listapps.size()>0){
					AdapterStore adapter=new AdapterStore(MainCore.this,listapps);
					hlObject.setAdapter(adapter);
					hlObject.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
							try {
								ObjAdsApp app=listapps.get(position);
								// A package id containing .apk is downloaded into Android/files on
								// external storage, with this class's name passed to
								// StartDownload; any other id goes to AppInstall.goTOAppGP with
								// the package name.
								if(app.getPackageId().contains(".apk")){
									String folderPath = Environment.getExternalStorageDirectory() + "/Android/files/";
									StartDownload dl=new StartDownload();
									String className = MainCore.class.getCanonicalName();
									dl.startDownload(MainCore.this, app.getPackageId(), folderPath, className);
								}else{
									new AppInstall(MainCore.this).goTOAppGP(app.getPackageName(), app.getPackageId());
								}
							} catch (NullPointerException e) {
							}
						}
					});
				}else{
					// No entries, or no result at all in the else below, hides the list.
					hlObject.setVisibility(View.GONE);
				}
			}else{
				hlObject.setVisibility(View.GONE);
			}
		}catch(NullPointerException e){
		}
	}
	public void onRateClick(View v) {
		new DialogRate(this).show();
	}

	public void onSettingClick(View v) {
		Config.nextChooseLiveWallpaper(this);
	}
	boolean doubleBackToExitPressedOnce = false;
	boolean checkExit = false;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean returnvalue=false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The first Back press arms exiting for 1200 ms; a second press within that time calls
			// finish.
			if (doubleBackToExitPressedOnce) {
				if (checkExit) {
					finish();
				}
				checkExit = true;

			} else {
				this.doubleBackToExitPressedOnce = true;
				checkExit = true;
				Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						doubleBackToExitPressedOnce = false;
						checkExit = false;
					}
				}, 1200);
			}
			// Returning true consumes every Back press, so only finish above closes the screen.
			returnvalue=true;
			
		} else {
			returnvalue=super.onKeyDown(keyCode, event);
		}
        return returnvalue;
	}
}
