// Stands in for the Amazon Chime SDK's MetricsObserver (the same interface as its renamed d2.a_2).
package metric;

public interface MetricsObserver extends d2.a_2 {
}
