package com.selrotra.n.b;

/**
 * This is the class that will contain the achievements
 */
public class AchievementData {
}
