/*
 * Field-metadata view exposing repetition, enum and packing flags plus a value type.
 */
package unnamed;

public interface Disposable extends FieldMetadata
{
    boolean isRepeated();
    
    boolean isEnum();
    
    ValueWrapper getType();
    
    boolean isPacked();
}
