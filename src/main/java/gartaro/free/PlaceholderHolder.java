package gartaro.free;

// This class is an empty container.
public final class PlaceholderHolder {
}
