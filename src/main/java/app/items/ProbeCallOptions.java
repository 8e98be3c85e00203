package app.items;

// Marker type taken by the constructor of ProbeGrpc.ProbeStub.
public class ProbeCallOptions {
}
