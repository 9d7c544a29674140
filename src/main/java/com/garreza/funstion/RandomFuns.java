/*
 * Provides two random helpers: a list of distinct ints and a pick between 3 and 2.
 */
package com.garreza.funstion;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RandomFuns {
	/**
	 * The loop draws until a fresh value comes up, so max must not exceed listsize or it never
	 * ends. For example, max 3 and listsize 5 give three different values from 0 to 4.
	 */
	public List<Integer> getRamdomNotDupcati(int max, int listsize) {
		List<Integer> generated = new ArrayList<Integer>();
		Random rng = new Random();

		for (int i = 0; i < max; i++) {
			Integer next;
			while (true) {
				next = rng.nextInt(listsize);
				if (!generated.contains(next))
					break;
			}
			generated.add(next);
		}
		return generated;
	}
	
	public int randomFinishWork(){
		int us_cell = 0;
		int number = 0;
		Random rd = new Random();
		for (int i = 0; i < 10; i++) {
			number = rd.nextInt(10);
		}
		
		// number ranges from 0 to 9: 1 to 7 give 3, and 0, 8 and 9 give 2, a 7 in 10 chance of 3.
		switch (number) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			us_cell = 3;
			break;
			
		case 8:
		case 9:
		case 10:
			us_cell = 2;
			break;
			
		default:
			us_cell = 2;
			break;
		}
		
		return us_cell;
	}
}
