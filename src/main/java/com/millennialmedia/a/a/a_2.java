/*
 * On construction, passes the given reflected field to DeviceInfoProvider.instance.prepareField.
 */
package com.millennialmedia.a.a;

import vendor.shared.runtime.device.DeviceInfoProvider;

import java.lang.reflect.Field;

public final class a_2
{

    public a_2(Field field)
    {
        DeviceInfoProvider.instance.prepareField(field);
    }

}
