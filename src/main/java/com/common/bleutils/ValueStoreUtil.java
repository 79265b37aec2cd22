package com.common.bleutils;

import java.util.HashMap;
import java.util.Map;

/** Values the app keeps in memory while it runs. */
public class ValueStoreUtil {

    private static final ValueStoreUtil INSTANCE = new ValueStoreUtil();

    private final Map<String, Object> memory = new HashMap<>();

    public static ValueStoreUtil getInstance() {
        return INSTANCE;
    }

    public synchronized void putValueInMemory(String key, Object value) {
        memory.put(key, value);
    }
}
