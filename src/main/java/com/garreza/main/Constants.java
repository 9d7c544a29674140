/*
 * Derives object size, object count and background folder from Config.CAMERA_WIDTH, so
 * Config.getDisplayScreen has to run first. Also holds default and maximum settings.
 */
package com.garreza.main;

import android.util.Log;

public class Constants {
	public static final int		size_def= 10;

	public static final int		size_max= 20;

	/**
	 * Every branch computes width / 10, so a 720-pixel screen gives 72.
	 */
	public static int sizeObject(){
		int size = (Config.CAMERA_WIDTH/10);
		if(Config.CAMERA_WIDTH<=320){
			size = (Config.CAMERA_WIDTH/10);
		}
		else if(Config.CAMERA_WIDTH<=480){
			size = (Config.CAMERA_WIDTH/10);
		}
		else if(Config.CAMERA_WIDTH<=800){
			size = (Config.CAMERA_WIDTH/10);
		}
		
		
		return size;
	}
	/**
	 * This uses integer division. Widths up to 320 give 36/7 = 5, up to 480 give 8, up to 800 give
	 * 10, and wider screens keep 12.
	 */
	public static int numObject(){
		int num = (12);
		if(Config.CAMERA_WIDTH<=320){
			num = (36/7);
		}
		else if(Config.CAMERA_WIDTH<=480){
			num = (48/6);
		}
		else if(Config.CAMERA_WIDTH<=800){
			num = (60/6);
		}
		Log.e("", "CAMERA_WIDTH :"+ Config.CAMERA_WIDTH);
		return num;
	}
	
	public static String getbgFolder(){
		String folderbg = "bg/";
		// Screens 320 pixels wide or narrower use bg320/, and all others use bg/.
		if(Config.CAMERA_WIDTH<=320){
			folderbg = "bg320/";
		}
	
		return folderbg;
	}
	
	/**
	 * Returns a random whole number from 8 to 15 inclusive.
	 */
	public static int getScale(){
		return Config.getRandomIndex(8, 15);
	}
	
	public static final int		speed_def= 10;

	public static final int		speed_max= 20;
	public static final int		num_max	= 30;

	public static final int		num_def	= 10;
	public static final int		itemmainw	= 510;
	public static final int		itemmainh	= 250;	
	public static final int		bgnum		= 12;

}
