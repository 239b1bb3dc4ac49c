/*
 * Runs the colouring-book screen: it hands the PaintView a picture, keeps the view's paint colour
 * in step with the colour button, and turns the other buttons into PaintView sticker calls or
 * store links. The picture number and colour index are the screen's only state, and each is
 * advanced with wrap-around. onCreate finds paintView before setPicture and colorButton before
 * showColor, because both calls use those fields.
 */
package com.welvovo.kids_paint;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.caldarel.englishforkid.R;

/**
 * Colouring book: an outline picture to fill with colours, and stickers cut from it to move,
 * zoom and delete.
 */
public class PaintActivity extends Activity {

    /**
     * The colour button steps through these six ARGB colours in order and wraps back to the first.
     */
    static final int[] PALETTE = {0xFFFF0000, 0xFFFF8C00, 0xFF228B22, 0xFF1E90FF, 0xFF8A2BE2, 0xFFFF69B4};
    /**
     * Pictures are the drawables outline001 to outline177, and the next button wraps back to 1
     * after this count.
     */
    static final int PICTURE_COUNT = 177;

    int pictureNumber = 1;
    int colorIndex = 0;
    PaintView paintView;
    Button colorButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paint);

        paintView = findViewById(R.id.paint_view);
        paintView.setPicture(pictureResource());
        colorButton = findViewById(R.id.colorButton);
        showColor();

        colorButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Steps 0 to 5 and then back to 0, so colorIndex always indexes PALETTE.
                colorIndex = (colorIndex + 1) % PALETTE.length;
                showColor();
            }
        });
        findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Keeps pictureNumber in 1..177: 176 becomes 177, and 177 becomes 177 % 177 + 1 =
                // 1.
                pictureNumber = pictureNumber % PICTURE_COUNT + 1;
                paintView.setPicture(pictureResource());
            }
        });
        findViewById(R.id.stickerButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paintView.addSticker();
            }
        });
        findViewById(R.id.zoomInButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paintView.zoomSticker(true);
            }
        });
        findViewById(R.id.zoomOutButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paintView.zoomSticker(false);
            }
        });
        findViewById(R.id.deleteButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                paintView.deleteSticker();
            }
        });
        findViewById(R.id.rateButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A shop value of 1 picks the Google link, and any other value picks the Samsung
                // one.
                openLink(Config.shop == 1 ? Config.google_app_url : Config.samsung_app_url);
            }
        });
        findViewById(R.id.moreButton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openLink(Config.shop == 1 ? Config.google_shop_url : Config.samsung_shop_url);
            }
        });
    }

    /**
     * Builds a zero-padded name, so 7 gives "outline007", and looks it up as a drawable in this
     * package. getIdentifier returns 0 when no such resource exists.
     */
    int pictureResource() {
        return getResources().getIdentifier(String.format("outline%03d", pictureNumber), "drawable",
                getPackageName());
    }

    /**
     * Sets the colour that PaintView paints with and the button's background together, so the
     * button always shows the current paint colour.
     */
    void showColor() {
        paintView.color = PALETTE[colorIndex];
        colorButton.setBackgroundColor(PALETTE[colorIndex]);
    }

    void openLink(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
