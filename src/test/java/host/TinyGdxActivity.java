package host;

import android.os.Bundle;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/** A tiny libGDX activity to prove the host with: a Stage with a button and a label, a SpriteBatch texture. */
public class TinyGdxActivity extends AndroidApplication {
    int backs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initialize(new TinyGame(), new AndroidApplicationConfiguration());
    }

    @Override
    public void onBackPressed() {
        backs++;
        Gdx.app.log("Tiny", "back");
        if (backs == 2) finish();
    }

    static class TinyGame extends ApplicationAdapter {
        String screen = "MENU";
        int renders;
        Stage stage;
        SpriteBatch batch;
        Texture texture;

        @Override
        public void create() {
            Pixmap pixmap = new Pixmap(4, 4, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.ORANGE);
            pixmap.fill();
            texture = new Texture(pixmap);
            pixmap.dispose();
            batch = new SpriteBatch();
            BitmapFont font = new BitmapFont();
            stage = new Stage(new StretchViewport(480, 800));
            final Label label = new Label("Menu", new Label.LabelStyle(font, Color.WHITE));
            label.setPosition(200, 600);
            TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
            style.font = font;
            style.up = new TextureRegionDrawable(new TextureRegion(texture));
            TextButton button = new TextButton("Play", style);
            button.setBounds(140, 350, 200, 100);
            button.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    screen = "PLAY";
                    label.setText("Playing");
                    Gdx.app.log("Tiny", "play tapped");
                }
            });
            stage.addActor(label);
            stage.addActor(button);
            Gdx.input.setInputProcessor(stage);
        }

        @Override
        public void resize(int width, int height) {
            stage.getViewport().update(width, height, true);
        }

        @Override
        public void render() {
            renders++;
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            batch.begin();
            batch.draw(texture, 0, 0, 480, 800);
            batch.end();
            stage.act(Gdx.graphics.getDeltaTime());
            stage.draw();
        }

        @Override
        public void dispose() {
            stage.dispose();
            batch.dispose();
            texture.dispose();
        }
    }
}
