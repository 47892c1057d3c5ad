package unnamed;

public interface ServiceMarker extends Target
{
}
