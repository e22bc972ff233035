/*
 * Stand-in for the device's GL10 (javax.microedition.khronos.opengles.GL10), the object a GL thread hands
 * to GLSurfaceView.Renderer: glGetString answers an OpenGL ES 2.0 context, every other call draws nothing.
 * libGDX only reads the version strings from it; its own drawing goes through GLES20 (ShadowGLES20).
 */
package host;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

final class DisplayGL10 {
    private DisplayGL10() {
    }

    static GL10 create() {
        return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
                (proxy, method, args) -> {
                    switch (method.getName()) {
                    case "glGetString":
                        int name = (Integer) args[0];
                        return name == GL10.GL_VERSION ? "OpenGL ES 2.0"
                                : name == GL10.GL_EXTENSIONS ? "" : "Robolectric host";
                    case "hashCode":
                        return System.identityHashCode(proxy);
                    case "equals":
                        return proxy == args[0];
                    case "toString":
                        return "GL10 stand-in";
                    // Every other call does nothing and gives 0, false or null, unlike a real
                    // GL10.
                    default:
                        Class<?> type = method.getReturnType();
                        return type == int.class ? Integer.valueOf(0) : type == boolean.class ? Boolean.FALSE : null;
                    }
                });
    }
}
