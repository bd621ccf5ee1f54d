package io.flutter.embedding.engine;

// Stands in for Flutter's engine cache. No Flutter engine runs here, so each id answers with an
// engine that has no Dart program behind it.

import java.util.HashMap;
import java.util.Map;

public class FlutterEngineCache {
    private static final FlutterEngineCache instance = new FlutterEngineCache();
    private final Map<String, FlutterEngine> engines = new HashMap<>();

    public static FlutterEngineCache getInstance() {
        return instance;
    }

    public synchronized FlutterEngine get(String engineId) {
        return engines.computeIfAbsent(engineId, id -> new FlutterEngine());
    }
}
