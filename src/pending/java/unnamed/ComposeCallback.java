/*
 * Seven-argument callback taking a label, enabled flag, scope, two values, composer and flags.
 */
package unnamed;

public interface ComposeCallback extends r92 {
    Object invoke(String label, Boolean enabled, LabelScope scope, Object value1, Object value2, ec2 composer, Integer changed);
}
