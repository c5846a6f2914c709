/*
 * Shows a five-button rating dialog with an optional ReadyListener. The first three buttons only
 * report onClose. The last two open the app's store page, show a thank-you toast, report onOk and
 * dismiss the dialog.
 */
package com.rensalia.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lw.libs.R;

public class DialogRate extends Dialog {
    private Activity mActivity;
    private ReadyListener readyListener;

    /**
     * With no listener, the close buttons do nothing visible, and the ok buttons only open the
     * store, show the toast and dismiss.
     */
    public DialogRate(Activity macti) {
        super(macti, R.style.DialogTheme);
        mActivity = macti;
    }

    public DialogRate(Activity macti, ReadyListener readyListener) {
        super(macti, R.style.DialogTheme);
        mActivity = macti;
        this.readyListener = readyListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);
        init();
    }

    private void init() {
        Button s1 = findViewById(R.id.s1);
        Button s2 = findViewById(R.id.s2);
        Button s3 = findViewById(R.id.s3);
        Button s4 = findViewById(R.id.s4);
        Button s5 = findViewById(R.id.s5);
        s5.startAnimation(AnimationUtils.loadAnimation(mActivity, R.anim.scale_out_vocung));
        View.OnClickListener close = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The close buttons do not dismiss the dialog, so with no listener it stays open.
                if (readyListener != null)
                    readyListener.onClose();
            }
        };
        View.OnClickListener ok = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The market: scheme opens a store app; if no activity handles it, the
                // ActivityNotFoundException branch opens the https store page instead.
                Uri uri = Uri.parse("market://details?id=" + mActivity.getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    mActivity.startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + mActivity.getPackageName()));
                    mActivity.startActivity(browserIntent);
                }

                // The toast, the listener call and the dismiss run after either launch path.
                Toast.makeText(mActivity, R.string.thankyousomuch, Toast.LENGTH_LONG).show();
                if (readyListener != null)
                    readyListener.onOk();
                DialogRate.this.dismiss();
            }
        };
        s1.setOnClickListener(close);
        s2.setOnClickListener(close);
        s3.setOnClickListener(close);
        s4.setOnClickListener(ok);
        s5.setOnClickListener(ok);


        {
            TextView title = findViewById(R.id.title);
            // The title text is built from the app name at runtime.
            title.setText("Love " + mActivity.getString(R.string.app_name));
        }


    }


    /**
     * Callbacks for the two outcomes: onOk after the store page is launched, and onClose from the
     * first three buttons.
     */
    public interface ReadyListener {
        public void onOk();

        public void onClose();
    }


}
