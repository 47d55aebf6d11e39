package com.lordalor.lcbsj.cn.utils.utils;

import android.annotation.SuppressLint;
import android.provider.Settings;

import com.lordalor.lcbsj.cn.base.BaseContext;
import com.lordalor.lcbsj.cn.utils.sp.SpHelp;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A stable id of this install: from the Android id when there is one, else a random one kept in
 * the preferences.
 */
public class DeviceUuidFactory {
    private static final String KEY = "device_id";

    @SuppressLint("HardwareIds")
    public String getDeviceUuid() {
        String stored = SpHelp.INSTANCE.getString(KEY, null);
        if (stored != null) return stored;
        String androidId = Settings.Secure.getString(BaseContext.INSTANCE.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        String uuid = androidId != null && !androidId.isEmpty()
                ? UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString()
                : UUID.randomUUID().toString();
        SpHelp.INSTANCE.putString(KEY, uuid);
        return uuid;
    }
}
