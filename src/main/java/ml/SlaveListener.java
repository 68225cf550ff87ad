package ml;

import java.util.HashMap;
import java.util.Map;

/** The weights of a downloaded model, by tensor name. */
public final class SlaveListener {
    /** Names in the model file that the model knows under another name. */
    public static final Map<String, String> nameMapping = new HashMap<>();

    static {
        nameMapping.put("embedding.weight", "embed.weight");
        nameMapping.put("dense1.weight", "fc1.weight");
        nameMapping.put("dense2.weight", "fc2.weight");
        nameMapping.put("dense3.weight", "fc3.weight");
        nameMapping.put("dense1.bias", "fc1.bias");
        nameMapping.put("dense2.bias", "fc2.bias");
        nameMapping.put("dense3.bias", "fc3.bias");
    }

    public final Map<String, Object> weights;

    public SlaveListener(Map<String, Object> weights) {
        this.weights = weights;
    }
}
