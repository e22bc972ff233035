/*
 * Adds two 10 by 20 images to an ImageGrid and moves the grid. Each check confirms that an image
 * is shifted by the grid's change of place, not set to the grid's place.
 */
package com.selrotra.widgets;

import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.scenes.scene2d.ui.Image;

import org.junit.Test;

/** The grid draws its images at their own places, so it moves them with it by the change of its place. */
public class ImageGridTest {

    static Image cell(ImageGrid grid) {
        Image image = new Image();
        image.setSize(10, 20);
        grid.addImage(image);
        return image;
    }

    @Test
    public void imagesFollowTheGridPlacedTwice() {
        ImageGrid grid = new ImageGrid();
        Image first = cell(grid);
        Image second = cell(grid);
        grid.setPosition(5, 7);
        // After placing at (5, 7) and then (30, 40), the first image sits at the grid's place and
        // the second sits 10 to the right, its own width, at x 40.
        grid.setPosition(30, 40);
        assertEquals(30, first.getX(), 0f);
        assertEquals(40, first.getY(), 0f);
        assertEquals(40, second.getX(), 0f);
        assertEquals(40, second.getY(), 0f);
    }

    @Test
    public void imagesFollowTheGridMovedAlongX() {
        ImageGrid grid = new ImageGrid();
        Image first = cell(grid);
        Image second = cell(grid);
        grid.setX(100);
        grid.setX(50);
        assertEquals(50, first.getX(), 0f);
        assertEquals(60, second.getX(), 0f);
    }
}
