/*
 * Arranges up to six images in a two-column grid and grows its own size to fit. Each row fills
 * left then right, from the bottom row up. Cell size comes from the first image, and the third row
 * sits at the first image's height plus the fourth's. Changes to position, x, y, rotation and x
 * scale are passed to every image, so the grid moves as one. draw renders each image itself
 * because the images are kept in a list rather than added as children.
 */
package com.selrotra.widgets;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Array;

public final class ImageGrid extends Actor {


    private Array<Image> images = new Array<Image>();

    public ImageGrid()
    {
        // Field initializers have already run, so the overridden setPosition sees an empty list
        // and only moves the grid.
        setPosition(0, 0);
    }

    /**
     * Wraps the sprite in an Image and places it with the same slot rules as addImage.
     */
    public final void addSprite(final Sprite spr)
    {
        final Image image = new Image(spr);
        images.add(image);
        // The new count selects the slot, with coordinates starting from zero whatever the grid's
        // current position. With 100 by 50 images the third lands at (0, 50) and the grid becomes
        // 200 by 100. The fifth lands at (0, 100) and the grid becomes 200 by 150. From the
        // seventh image on no case matches, so the image keeps its own position and the size is
        // unchanged.
        switch (images.size)
        {
            case 1:
                image.setPosition(0, 0);
                setSize(images.get(0).getWidth(), images.get(0).getHeight());
                break;
            case 2:
                image.setPosition(images.get(0).getWidth(), 0);
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight());
                break;
            case 3:
                image.setPosition(0, images.get(0).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 2);
                break;
            case 4:
                image.setPosition(images.get(0).getWidth(), images.get(0).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 2);
                break;
            case 5:
                image.setPosition(0, images.get(0).getHeight() + images.get(3).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 3);
                break;
            case 6:
                image.setPosition(images.get(0).getWidth(), images.get(0).getHeight() + images.get(3).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 3);
                break;
        }
    }
    public final void addImage(final Image image)
    {
        images.add(image);
        switch (images.size)
        {
            case 1:
                image.setPosition(0, 0);
                setSize(images.get(0).getWidth(), images.get(0).getHeight());
                break;
            case 2:
                image.setPosition(images.get(0).getWidth(), 0);
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight());
                break;
            case 3:
                image.setPosition(0, images.get(0).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 2);
                break;
            case 4:
                image.setPosition(images.get(0).getWidth(), images.get(0).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 2);
                break;
            case 5:
                image.setPosition(0, images.get(0).getHeight() + images.get(3).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 3);
                break;
            case 6:
                image.setPosition(images.get(0).getWidth(), images.get(0).getHeight() + images.get(3).getHeight());
                setSize(images.get(0).getWidth() * 2, images.get(0).getHeight() * 3);
                break;
        }
    }

    @Override
    public final void draw(final Batch batch, final float parentAlpha)
    {
        super.draw(batch, parentAlpha);
        for (final Image im : images)
        {
            im.draw(batch, parentAlpha);
        }
    }

    @Override
    public final void setPosition(final float x, final float y)
    {
        // Each image shifts by the change in position, read before super updates it; swapping the
        // order would make the shift zero.
        for (final Image im : images)
            im.setPosition(im.getX() + x - getX(), im.getY() + y - getY());
        super.setPosition(x, y);

    }

    @Override
    public final void setRotation(final float rot)
    {
        super.setRotation(rot);
        for (final Image im : images)
            im.setRotation(rot);

    }

    @Override
    public final void setScaleX(final float sc)
    {
        super.setScaleX(sc);
        for (final Image im : images)
            im.setScaleX(sc);

    }

    @Override
    public final void setX(final float x)
    {
        for (final Image im : images)
            im.setX(im.getX() + x - getX());
        super.setX(x);

    }

    @Override
    public final void setY(final float y)
    {
        for (final Image im : images)
            im.setY(im.getY() + y - getY());

        super.setY(y);
    }


}
