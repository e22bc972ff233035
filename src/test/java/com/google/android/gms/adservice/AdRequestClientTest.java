/*
 * Checks under Robolectric that AdRequestClient binds to the ad service intent and asks the broker
 * for a service, sending its client version and package name. It also checks that the connection
 * is reported once. Finally, a call through the service the client hands back must reach the bound
 * stub and return its answer.
 */
package com.google.android.gms.adservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdRequestClientTest {

    @Test
    public void requestGoesToBoundServiceAndAnswerComesBack() throws RemoteException {
        Application app = RuntimeEnvironment.getApplication();
        // The anonymous stubs and lambdas can only capture effectively final locals, so they
        // record what they see by adding to lists.
        List<AdResponseData> requests = new ArrayList<>();
        AdRequestService.Stub adService = new AdRequestService.Stub() {
            @Override
            public void requestAd(AdResponseData request, ResponseHandler handler) {
                requests.add(request);
                handler.onResponse(new AdResponse("<p>" + request.adUnitId + "</p>", "", null));
            }
        };
        List<String> brokerCalls = new ArrayList<>();
        ServiceBroker.Stub broker = new ServiceBroker.Stub() {
            @Override
            public void requestService(ServiceClient.ServiceCallback callback, int clientVersion,
                String packageName, Bundle extras) throws RemoteException {
                brokerCalls.add(clientVersion + " " + packageName);
                // The broker answers at once with the ad service stub, which the test later
                // reaches through client.getService.
                callback.onServiceReady(adService);
            }
        };
        // Robolectric routes a bindService call for this action and package to the broker binder
        // instead of to a real service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            new Intent("com.google.android.gms.ads.service.START").setPackage("com.google.android.gms"),
            new ComponentName("com.google.android.gms", "AdService"), broker);
        List<String> connected = new ArrayList<>();
        // 7 is the client version the broker is expected to receive; the failure callback fails
        // the test if it is ever called.
        AdRequestClient client = new AdRequestClient(app, () -> connected.add("connected"),
            () -> fail("connection failed"), 7);

        client.connect();
        // The connection callback is posted to the main looper, so the looper must run before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("connected"), connected);
        assertEquals(List.of("7 " + app.getPackageName()), brokerCalls);
        AdResponseData request = new AdResponseData(new AdResponseData.AdResponseParams(null, null,
            null, app.getPackageName(), null, null, null, null, null, null), "unit-7");
        List<AdResponse> answers = new ArrayList<>();
        client.getService().requestAd(request, answers::add);
        // The request must reach the stub as the same object, not a copy.
        assertSame(request, requests.get(0));
        // The stub wraps the ad unit id, so unit-7 comes back as <p>unit-7</p>.
        assertEquals("<p>unit-7</p>", answers.get(0).html);
    }
}
