/*
 * Checks that AdResponseData survives a write to a Parcel and a read back with every field intact
 * and nothing left unread. It also checks that the reader skips a field id it does not know and
 * still reads the fields after it.
 */
package com.google.android.gms.adservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Parcel;

import app.shared.core.util.helper.DeviceInfoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdResponseDataTest {

    @Test
    public void parcelKeepsEveryField() {
        // The two bundles hold different keys and values, so a reader that swapped extras and
        // extras2 would fail the checks.
        Bundle extras = new Bundle();
        extras.putString("k", "v");
        Bundle extras2 = new Bundle();
        extras2.putInt("n", 3);
        ApplicationInfo appInfo = new ApplicationInfo();
        appInfo.packageName = "com.example.app";
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.versionName = "1.2";
        AdResponseData data = new AdResponseData(new AdResponseData.AdResponseParams(extras,
            new AdRequestParcel("music"), new AdSizeParcel(320, 50), "com.example.app", appInfo,
            packageInfo, "http://example.com/song", "<p>ad</p>", new AdInfoParcel("4.1"), extras2),
            "unit-7");

        Parcel parcel = Parcel.obtain();
        data.writeToParcel(parcel, 0);
        // Writing leaves the position at the end; it is reset to 0 so the creator reads from the
        // first byte.
        parcel.setDataPosition(0);
        AdResponseData read = (AdResponseData) AdResponseData.CREATOR.createFromParcel(parcel);

        // The version is not passed to the constructor, yet the round trip is expected to carry 2.
        assertEquals(2, read.version);
        assertEquals("v", read.extras.getString("k"));
        assertEquals("music", read.adRequest.keywords);
        assertEquals(320, read.adSize.width);
        assertEquals(50, read.adSize.height);
        assertEquals("com.example.app", read.packageName);
        assertEquals("com.example.app", read.applicationInfo.packageName);
        assertEquals("1.2", read.packageInfo.versionName);
        assertEquals("unit-7", read.adUnitId);
        assertEquals("http://example.com/song", read.contentUrl);
        assertEquals("<p>ad</p>", read.htmlBody);
        assertEquals("4.1", read.adInfo.sdkVersion);
        assertEquals(3, read.extras2.getInt("n"));
        // Reading must stop exactly where the written data ends, so no field is left unread or
        // read twice.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
    }

    @Test
    public void unknownFieldIsSkipped() {
        Parcel parcel = Parcel.obtain();
        // The object is written by hand: a header whose length finishObjectHeader fills in, then
        // fields tagged by id.
        int start = DeviceInfoProvider.beginObjectHeader(parcel);
        DeviceInfoProvider.writeInt(parcel, 1, 3);
        // Id 40 is unknown to the reader, which must use the field's length to step over it.
        DeviceInfoProvider.writeString(parcel, 40, "from a newer writer", false);
        DeviceInfoProvider.writeString(parcel, 8, "unit-7", false);
        DeviceInfoProvider.finishObjectHeader(parcel, start);
        parcel.setDataPosition(0);

        AdResponseData read = AdResponseDataCreator.readFromParcel(parcel);

        // Id 1 is read as version and id 8 as adUnitId, even though id 8 comes after the unknown
        // field.
        assertEquals(3, read.version);
        assertEquals("unit-7", read.adUnitId);
        // No html field was written, so htmlBody stays null.
        assertNull(read.htmlBody);
    }
}
