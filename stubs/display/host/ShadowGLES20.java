/*
 * Stand-in for the device's OpenGL ES 2.0 (android.opengl.GLES20, whose natives do nothing under
 * Robolectric): a shadow that hands out shader and program handles, reports every shader compiled and
 * every program linked, and answers glGetString, so SpriteBatch, shaders and textures can be made.
 * Tests and the start list it in @Config(shadows = ShadowGLES20.class).
 */
package host;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "android.opengl.GLES20")
public class ShadowGLES20 {
    private static final int GL_VERSION = 0x1F02;
    private static final int GL_COMPILE_STATUS = 0x8B81;
    private static final int GL_LINK_STATUS = 0x8B82;
    private static int handles;

    @Implementation
    protected static synchronized int glCreateShader(int type) {
        return ++handles;
    }

    @Implementation
    protected static synchronized int glCreateProgram() {
        return ++handles;
    }

    /**
     * Every shader compiles and every program links here, unlike real GLES20, which reports
     * errors.
     */
    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        params.put(params.position(), pname == GL_COMPILE_STATUS ? 1 : 0);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        params.put(params.position(), pname == GL_LINK_STATUS ? 1 : 0);
    }

    @Implementation
    protected static String glGetString(int name) {
        return name == GL_VERSION ? "OpenGL ES 2.0" : "";
    }
}
