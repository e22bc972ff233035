package com.selrotra.ui;

import java.util.Random;

/**
 * Random util.
 */
public final class RandomUtil{
	private static Random random = new Random();
	
	/**
	 * Random int from 0 to max, inclusive; min is not used.
	 *
	 * @param min the min
	 * @param max the max
	 * @return the int
	 */
	public static int randomInt(int min, int max){
		// Returns a value in 0..max inclusive; max must be at least 0 or nextInt throws.
		return random.nextInt(max + 1);
	}
	
	/**
	 * Random boolean.
	 *
	 * @return the boolean
	 */
	public static boolean randomBoolean(){
		return random.nextBoolean();
	}
	
	public static float randomScale(){
		// Uniform in [0.5, 1.5).
		return 0.5f + 1.0f * (float) random.nextDouble();
	}
}
