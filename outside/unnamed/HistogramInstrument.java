/*
 * Histogram instrument that accepts only non-negative measurements. Each record call captures the
 * current ExecutionContext and, for a value of zero or above, passes the value, the attributes and
 * that context to the recorder. A negative value is dropped, and a warning naming the instrument
 * is logged in its place.
 */
package unnamed;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HistogramInstrument extends Instrument implements DoubleHistogram {
    public static final Logger LOGGER = Logger.getLogger(HistogramInstrument.class.getName());
    public final LoggerWrapper logger;
    public final MetricRecorder recorder;

    public HistogramInstrument(MetricScope scope, MetricRecorder recorder) {
        super(scope);
        this.logger = new LoggerWrapper(HistogramInstrument.LOGGER);
        this.recorder = recorder;
    }

    @Override
    public final void record(double value, MeasurementAttributes attributes) {
        ExecutionContext context = ExecutionContext.current();
        // Negative zero and NaN both compare false here, so neither is rejected and both reach the
        // recorder.
        if (value < 0.0) {
            this.logger.log(Level.WARNING, ScalingUtils.appendTwoAndGet(new StringBuilder("Histograms can only record non-negative values. Instrument "), descriptor.name, " has recorded a negative value."), null);
        } else {
            this.recorder.record(value, attributes, context);
        }
    }
}
