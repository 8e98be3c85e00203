/*
 * Lists seven event status constants; declaration order fixes each ordinal, from
 * kFlurryEventFailed at 0 to kFlurryEventAnalyticsDisabled at 6.
 */
package analytics.flurry;

public enum FlurryEventStatus {
  kFlurryEventFailed,
  kFlurryEventRecorded,
  kFlurryEventUniqueCountExceeded,
  kFlurryEventParamsCountExceeded,
  kFlurryEventLogCountExceeded,
  kFlurryEventLoggingDelayed,
  kFlurryEventAnalyticsDisabled
}
