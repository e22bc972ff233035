package vendor.shared.runtime.device;

import java.lang.reflect.Field;

/**
 * Stand-in for the runtime's reflection helper used by the shaded Gson: prepares a field for
 * reading and writing.
 */
public final class DeviceInfoProvider {

    public static final DeviceInfoProvider instance = new DeviceInfoProvider();

    private DeviceInfoProvider() {
    }

    public void prepareField(Field field) {
        field.setAccessible(true);
    }
}
