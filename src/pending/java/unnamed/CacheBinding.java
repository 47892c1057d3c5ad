package unnamed;

public interface CacheBinding extends Target {
}
