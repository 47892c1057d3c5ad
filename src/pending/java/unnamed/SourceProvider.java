package unnamed;

public interface SourceProvider {
    Target getDispatcher();

}
