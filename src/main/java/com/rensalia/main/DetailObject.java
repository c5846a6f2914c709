/*
 * Edits one sticker from the main activity's listObject, chosen by the "index" extra. onCreate
 * loads the sticker's animation, RGB colour, alpha and random-colour flag into radio buttons,
 * three colour seek bars, an alpha seek bar and a checkbox. Animation and random-colour changes
 * are written to the sticker at once, while colour and alpha are written only in onDestroy. The
 * COLOR_* fields carry the colour between the two and are updated when a colour-bar drag ends.
 */
package com.rensalia.main;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.rensalia.advest.AdsBanner;
import com.rensalia.bean.Sticker;
import com.lw.libs.R;

public class DetailObject extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    int index = -1;

    /**
     * The sticker's animation code; it stays -1 if reading it threw, and then no radio button is
     * checked.
     */
    int anim = -1;
    LinearLayout layout_color;
    SeekBar seekBar_R, seekBar_G, seekBar_B;
    /**
     * The colour written to the sticker in onDestroy. It is updated only when a colour-bar drag
     * ends, so live moves just repaint the preview.
     */
    int COLOR_R = 0, COLOR_G = 0, COLOR_B = 0;
    SeekBar seekBar_alpha;
    TextView txt_alpha;
    CheckBox checkBox_randomcolor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle mBundle = getIntent().getExtras();
        // finish() does not end onCreate, so it carries on with index -1 and the list lookup below
        // throws.
        if (mBundle != null) {
            index = mBundle.getInt("index");
        } else {
            finish();
        }
        setContentView(R.layout.detailobject);
        initAds();
        // The list entry itself is held, so the setters below change that sticker directly.
        stickerThis = MainActivity.mMainActivity.listObject.get(index);
        try {
            anim = stickerThis.getAnimation();
        } catch (Exception e) {
        }
        layout_color = findViewById(R.id.layout_color);
        // Getter failures are swallowed, which leaves the colour at 0, 0, 0 and the preview
        // background unset.
        try {
            COLOR_R = stickerThis.getR();
            COLOR_G = stickerThis.getG();

            COLOR_B = stickerThis.getB();
            layout_color.setBackgroundColor(Color.rgb(COLOR_R, COLOR_G, COLOR_B));
        } catch (Exception e) {
        }

        seekBar_R = findViewById(R.id.seekBar_R);
        // Progress is set before the listeners are attached, so these calls do not trigger
        // onProgressChanged.
        seekBar_R.setProgress(COLOR_R);
        seekBar_G = findViewById(R.id.seekBar_G);
        seekBar_G.setProgress(COLOR_G);
        seekBar_B = findViewById(R.id.seekBar_B);
        seekBar_B.setProgress(COLOR_B);
        seekBar_R.setOnSeekBarChangeListener(this);
        seekBar_B.setOnSeekBarChangeListener(this);
        seekBar_G.setOnSeekBarChangeListener(this);
        {
            txt_alpha = findViewById(R.id.txt_alpha);
            // Alpha is shown as a percentage: 0.75 shows 75, and onDestroy stores 75 back as 0.75.
            txt_alpha.setText(getString(R.string.setting_color) + (int) (stickerThis.getAlpha() * 100));
            seekBar_alpha = findViewById(R.id.seekBar_alpha);
            seekBar_alpha.setOnSeekBarChangeListener(this);
            // The listener is already attached here, so if this changes the progress,
            // onProgressChanged rewrites the label with the same value.
            seekBar_alpha.setProgress((int) (stickerThis.getAlpha() * 100));
        }

        {
            checkBox_randomcolor = findViewById(R.id.checkBox_randomcolor);
            checkBox_randomcolor.setOnClickListener(this);
            checkBox_randomcolor.setChecked(stickerThis.getRandomColor());
        }
        // Animation codes 6, 5, 7, 9, 10 and 12 map in order to radio0 through radio5; the
        // listener below uses the same table in reverse.
        if (anim == 6) {
            ((RadioButton) findViewById(R.id.radio0)).setChecked(true);
        } else if (anim == 5) {
            ((RadioButton) findViewById(R.id.radio1)).setChecked(true);
        } else if (anim == 7) {
            ((RadioButton) findViewById(R.id.radio2)).setChecked(true);
        } else if (anim == 9) {
            ((RadioButton) findViewById(R.id.radio3)).setChecked(true);
        } else if (anim == 10) {
            ((RadioButton) findViewById(R.id.radio4)).setChecked(true);
        } else if (anim == 12) {
            ((RadioButton) findViewById(R.id.radio5)).setChecked(true);

        }
        RadioGroup radioGroup = findViewById(R.id.radioGroup1);
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An unknown id leaves anim unchanged, and that value is still written back.
                switch (checkedId) {
                    case R.id.radio0:
                        anim = 6;
                        break;
                    case R.id.radio1:
                        anim = 5;
                        break;

                    case R.id.radio2:
                        anim = 7;
                        break;
                    case R.id.radio3:
                        anim = 9;
                        break;
                    case R.id.radio4:
                        anim = 10;
                        break;
                    case R.id.radio5:
                        anim = 12;
                        break;


                }
                try {
                    stickerThis.setAnimation(anim);
                } catch (Exception e) {
                }

            }
        });
    }

    public void initAds() {
        // The banner id comes from the app module's R class; a layout without the banner skips
        // ads.
        AdsBanner banner = findViewById(com.rensalia.autumnlivewallpaper.R.id.bannerView);
        if(banner!=null){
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

    Sticker stickerThis = null;

    @Override
    public void onClick(View v) {
        // The random-colour flag is written to the sticker on each click.
        if (v.getId() == R.id.checkBox_randomcolor) {
            stickerThis.setRandomColor(checkBox_randomcolor.isChecked());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The colour bars repaint the preview from all three bars; the alpha bar only updates its
        // label, and the sticker is unchanged until onDestroy.
        if (seekBar.getId() == R.id.seekBar_R || seekBar.getId() == R.id.seekBar_G || seekBar.getId() == R.id.seekBar_B)
            layout_color.setBackgroundColor(Color.rgb(seekBar_R.getProgress(), seekBar_G.getProgress(), seekBar_B.getProgress()));
        else if (seekBar.getId() == R.id.seekBar_alpha)
            txt_alpha.setText(getString(R.string.setting_color) + seekBar_alpha.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.seekBar_R || seekBar.getId() == R.id.seekBar_G || seekBar.getId() == R.id.seekBar_B) {
            COLOR_R = seekBar_R.getProgress();
            COLOR_G = seekBar_G.getProgress();
            COLOR_B = seekBar_B.getProgress();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Colour and alpha reach the sticker only here, on destroy; any failure, such as a
            // null sticker, is swallowed.
            stickerThis.setRGB(COLOR_R, COLOR_G, COLOR_B);
            stickerThis.setAlpha(seekBar_alpha.getProgress() / 100f);
        } catch (Exception e) {
        }
    }
}
