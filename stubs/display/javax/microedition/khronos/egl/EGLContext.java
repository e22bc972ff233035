/*
 * Stand-in for the device's EGL context (javax.microedition.khronos.egl.EGLContext of android-all, whose
 * getEGL() answers the native com.google.android.gles_jni.EGLImpl). getEGL() answers an EGL10 with one
 * display, one surface and one current context, and one configuration that has the attributes last asked
 * of eglChooseConfig: enough for AndroidGraphics to make its view and log its configuration.
 */
package javax.microedition.khronos.egl;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL;

/**
 * Unlike Android's EGL, which reports the driver's real values and failures, this proxy reports an
 * attribute never listed to eglChooseConfig as 0. It always answers EGL_SUCCESS to eglGetError,
 * and answers true to every other boolean call without doing anything.
 */
public abstract class EGLContext {
    private static final EGLDisplay DISPLAY = new EGLDisplay() { };
    private static final EGLSurface SURFACE = new EGLSurface() { };
    private static final EGLConfig CONFIG = new EGLConfig() { };
    private static final EGLContext CONTEXT = new EGLContext() {
        @Override
        public GL getGL() {
            return null;
        }
    };
    private static final Map<Integer, Integer> attributes = new HashMap<Integer, Integer>();
    private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGL10.class.getClassLoader(),
            new Class<?>[] { EGL10.class }, (proxy, method, args) -> {
                switch (method.getName()) {
                case "eglChooseConfig":
                case "eglGetConfigs":
                    int[] list = method.getName().equals("eglChooseConfig") ? (int[]) args[1] : null;
                    for (int i = 0; list != null && i + 1 < list.length && list[i] != EGL10.EGL_NONE; i += 2) {
                        attributes.put(list[i], list[i + 1]);
                    }
                    EGLConfig[] configs = (EGLConfig[]) args[args.length - 3];
                    if (configs != null && configs.length > 0) configs[0] = CONFIG;
                    ((int[]) args[args.length - 1])[0] = 1;
                    return true;
                case "eglGetConfigAttrib":
                    Integer value = attributes.get((Integer) args[2]);
                    ((int[]) args[3])[0] = value == null ? 0 : value;
                    return true;
                case "eglGetDisplay":
                case "eglGetCurrentDisplay":
                    return DISPLAY;
                case "eglCreateContext":
                case "eglGetCurrentContext":
                    return CONTEXT;
                case "eglCreateWindowSurface":
                case "eglCreatePbufferSurface":
                case "eglCreatePixmapSurface":
                case "eglGetCurrentSurface":
                    return SURFACE;
                case "eglGetError":
                    return EGL10.EGL_SUCCESS;
                case "eglQueryString":
                    return "";
                case "hashCode":
                    return System.identityHashCode(proxy);
                case "equals":
                    return proxy == args[0];
                case "toString":
                    return "EGL10 stand-in";
                default:
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
                }
            });

    public static EGL getEGL() {
        return EGL_INSTANCE;
    }

    public abstract GL getGL();
}
