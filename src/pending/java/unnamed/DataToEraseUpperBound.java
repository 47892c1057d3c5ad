package unnamed;

/**
 * Data holder for a type parameter's upper bound that is to be erased.
 */
public final class DataToEraseUpperBound {
    public final TypeParameterInfo typeParameter;
    public final TypeAttrInfo typeAttr;

    /**
     * Constructor with type parameter and attribute.
     *
     * @param typeParameter the type parameter to erase.
     * @param typeAttr      the type attribute.
     */
    public DataToEraseUpperBound(TypeParameterInfo typeParameter, TypeAttrInfo typeAttr) {
        this.typeParameter = typeParameter;
        this.typeAttr = typeAttr;
    }

    /**
     * Checks equality based on type parameter and attribute.
     *
     * @param obj the object to compare.
     * @return <code>true</code> if equal, <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof DataToEraseUpperBound)) {
            return false;
        }
        DataToEraseUpperBound other = (DataToEraseUpperBound) obj;
        return Objects2.areEqual(other.typeParameter, this.typeParameter)
                && Objects2.areEqual(other.typeAttr, this.typeAttr);
    }

    /**
     * Computes hash code based on type parameter and attribute.
     *
     * @return the hash code.
     */
    @Override
    public int hashCode() {
        int hashCode = this.typeParameter.hashCode();
        return this.typeAttr.hashCode() + hashCode * 31 + hashCode;
    }

    /**
     * String representation.
     *
     * @return string representation.
     */
    @Override
    public String toString() {
        return "DataToEraseUpperBound(typeParameter=" + this.typeParameter + ", typeAttr=" + this.typeAttr + ")";
    }
}
