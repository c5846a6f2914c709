/*
 * Holds one Sticker's settings as a fixed, serializable snapshot; StickerActivity writes one per
 * sticker, in list order, to data.obj.
 */
package com.rensalia.bean;

import java.io.Serializable;

/** What data.obj keeps of a sticker; only String and primitive fields, as its reader allows. */
public class StickerTemp implements Serializable {
    /**
     * A fixed UID keeps saved files readable by this class, but only while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private final String name;
    /**
     * TYPE_ANIMATION holds the same animation id as Sticker's animation field.
     */
    private final int TYPE_ANIMATION, num, r, g, b;
    private final float alpha;
    private final boolean randomColor;

    public StickerTemp(String name, int typeAnimation, int num, int r, int g, int b, float alpha,
                       boolean randomColor) {
        this.name = name;
        this.TYPE_ANIMATION = typeAnimation;
        this.num = num;
        this.r = r;
        this.g = g;
        this.b = b;
        this.alpha = alpha;
        this.randomColor = randomColor;
    }

    public String getName() { return name; }
    public int getTYPE_ANIMATION() { return TYPE_ANIMATION; }
    public int getNum() { return num; }
    public int getR() { return r; }
    public int getG() { return g; }
    public int getB() { return b; }
    public float getAlpha() { return alpha; }
    public boolean isRandomColor() { return randomColor; }
}
