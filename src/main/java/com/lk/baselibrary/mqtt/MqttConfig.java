/*
 * Keeps at most one push client live in the shared instance: init tears down the previous client,
 * builds one for the current user and re-subscribes on every connect, while disconet closes it.
 * Subscription state is mirrored into MyApplication.setMqttInit, true after a subscribe succeeds
 * and false on connection loss or disconnect. init and disconet share the instance lock, so they
 * never interleave.
 */
package com.lk.baselibrary.mqtt;

import android.os.Handler;
import android.os.Looper;

import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.utils.LogUtil;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

/**
 * The push connection: subscribes to the logged-in user's topic (the openid) and hands every
 * payload, on the main thread, to MqttEventbus. The broker is the setting watch.mqtt.
 */
public class MqttConfig {
    private static final MqttConfig instance = new MqttConfig();
    private MqttAsyncClient client;

    public static MqttConfig getInstance() {
        return instance;
    }

    public synchronized void init(final DataCache cache) {
        disconet();
        // Precondition: the cache must hold a user, because its openid is read directly and serves
        // as both the topic and part of the client id.
        final String topic = cache.getUser().getOpenid();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        try {
            // The client id adds the current time in millis, so each init presents a new id; under
            // MQTT a broker drops an existing connection when another connects with the same id.
            // MemoryPersistence keeps in-flight state only in RAM.
            client = new MqttAsyncClient(System.getProperty("watch.mqtt", "tcp://mqtt.watchservice.example:1883"),
                    "app-" + topic + "-" + System.currentTimeMillis(), new MemoryPersistence());
            // The callbacks use this captured client, not the field, which a later init or
            // disconet may replace or null.
            final MqttAsyncClient connecting = client;
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    try {
                        // connectComplete runs on the first connect and on every automatic
                        // reconnect. With a clean session the broker forgets subscriptions, so
                        // subscribing here each time is required. QoS 1 means a payload may arrive
                        // more than once.
                        connecting.subscribe(topic, 1, null, new IMqttActionListener() {
                            @Override
                            public void onSuccess(IMqttToken asyncActionToken) {
                                MyApplication.setMqttInit(true);
                            }

                            @Override
                            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                                LogUtil.e("MqttConfig", "subscribe: " + exception);
                            }
                        });
                    } catch (MqttException e) {
                        LogUtil.e("MqttConfig", "subscribe: " + e);
                    }
                }

                @Override
                public void connectionLost(Throwable cause) {
                    MyApplication.setMqttInit(false);
                }

                @Override
                public void messageArrived(String messageTopic, MqttMessage message) {
                    // The payload is decoded with the platform default charset. The handler moves
                    // dispatch from the client's callback thread to the main thread and builds a
                    // fresh MqttEventbus for each message.
                    final String json = new String(message.getPayload());
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            new MqttEventbus(cache).send(json);
                        }
                    });
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            MqttConnectOptions options = new MqttConnectOptions();
            options.setAutomaticReconnect(true);
            options.setCleanSession(true);
            client.connect(options, null, new IMqttActionListener() {
                @Override
                public void onSuccess(IMqttToken asyncActionToken) {
                }

                @Override
                public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                    LogUtil.e("MqttConfig", "connect: " + exception);
                }
            });
        } catch (MqttException e) {
            LogUtil.e("MqttConfig", "init: " + e);
        }
    }

    public synchronized void disconet() {
        if (client != null) {
            try {
                if (client.isConnected()) {
                    // Waits up to 1000 ms for the disconnect with no quiesce period; close(true)
                    // then releases the client even if it is still connected.
                    client.disconnectForcibly(0, 1000);
                }
                client.close(true);
            } catch (MqttException e) {
                LogUtil.e("MqttConfig", "disconnect: " + e);
            }
            client = null;
            MyApplication.setMqttInit(false);
        }
    }
}
