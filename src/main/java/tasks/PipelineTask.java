/*
 * Runnable that defers one pipeline call with a fixed set of arguments. The constructor captures
 * the pipeline, component, extras map, bind data and a key/value pair, and run passes them
 * unchanged to a static method of the pipeline class. mode chooses the method: 0 calls b and every
 * other value calls a. Nothing is returned or caught, so an exception from the call reaches the
 * thread that runs the task.
 */
package tasks;

import com.mbridge.msdk.config.component.base.b_2;

import java.util.Map;

public final class PipelineTask implements Runnable {
    public final int mode;
    public final b_2 component;
    public final Map extras;
    public final com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 bindData;
    public final String key;
    public final String value;
    public final com.mbridge.msdk.config.component.pipeline.a_2 pipeline;

    public PipelineTask(
            com.mbridge.msdk.config.component.pipeline.a_2 pipeline,
            b_2 component,
            Map extras,
            com.mbridge.msdk.config.dynamic.binddata.wrapper.a_2 bindData,
            String key,
            String value,
            int mode) {
        this.mode = mode;
        this.pipeline = pipeline;
        this.component = component;
        this.extras = extras;
        this.bindData = bindData;
        this.key = key;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                com.mbridge.msdk.config.component.pipeline.a_2.b(
                        this.pipeline,
                        this.component,
                        this.extras,
                        this.bindData,
                        this.key,
                        this.value);
                break;
            default:
                com.mbridge.msdk.config.component.pipeline.a_2.a(
                        this.pipeline,
                        this.component,
                        this.extras,
                        this.bindData,
                        this.key,
                        this.value);
        }
    }
}
