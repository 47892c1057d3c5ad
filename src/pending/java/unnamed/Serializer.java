package unnamed;

public interface Serializer {
   AnnotatedType getSerializer();

   Object decode(LookupKey bundle);
}
