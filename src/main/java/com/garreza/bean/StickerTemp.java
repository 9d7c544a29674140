/*
 * Holds one sticker's name, animation type, colour, alpha and count as a Serializable bean with
 * plain getters and setters, and none of the setters checks a range.
 */
package com.garreza.bean;

import java.io.Serializable;

/**
 * The saved settings of one sticker: StickerActivity writes one per sticker into data.obj and
 * MainActivity reads them back when the wallpaper starts.
 */
public class StickerTemp implements Serializable {
	/**
	 * Kept fixed so that a data.obj written before a field is added still reads back. Changing it
	 * makes every earlier file fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	String name;
	/**
	 * Type 6 is the default when the no-argument constructor is used; the two-argument constructor
	 * replaces it.
	 */
	int TYPE_ANIMATION = 6;
	/**
	 * Each colour channel defaults to 255, so a new sticker is white. The setters don't clamp, so
	 * values outside 0..255 are kept as given.
	 */
	int R = 255, G = 255, B = 255;
	/**
	 * 1 is fully opaque.
	 */
	float alpha = 1;
	boolean randomColor = false;
	int num;

	public StickerTemp() {
	}

	public StickerTemp(String name, int TYPE_ANIMATION) {
		this.name = name;
		this.TYPE_ANIMATION = TYPE_ANIMATION;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getTYPE_ANIMATION() {
		return TYPE_ANIMATION;
	}

	public void setTYPE_ANIMATION(int TYPE_ANIMATION) {
		this.TYPE_ANIMATION = TYPE_ANIMATION;
	}

	public int getR() {
		return R;
	}

	public void setR(int R) {
		this.R = R;
	}

	public int getG() {
		return G;
	}

	public void setG(int G) {
		this.G = G;
	}

	public int getB() {
		return B;
	}

	public void setB(int B) {
		this.B = B;
	}

	public float getAlpha() {
		return alpha;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public boolean isRandomColor() {
		return randomColor;
	}

	public void setRandomColor(boolean randomColor) {
		this.randomColor = randomColor;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}
}
