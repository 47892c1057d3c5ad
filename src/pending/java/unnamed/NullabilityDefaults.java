/*
 * Builds two static tables when the class is initialized, keyed by NullabilityAnnotations
 * identifiers with QualifierDefault values. DEFAULT_NULLABILITY holds the field, method and
 * parameter defaults. SORTED_NULLABILITY is built by MapBuilders.plusMap from that map plus two
 * type-parameter entries, one NOT_NULL and one NULLABLE, that apply only to value parameters.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class NullabilityDefaults {
    public static final Map DEFAULT_NULLABILITY;
    public static final LinkedHashMap SORTED_NULLABILITY;

    static {
        // These five targets are shared by all three entries of DEFAULT_NULLABILITY, including the
        // parameter default.
        List targets = Lists3.listOf(new QualifierTarget[] {
            QualifierTarget.FIELD,
            QualifierTarget.METHOD_RETURN_TYPE,
            QualifierTarget.VALUE_PARAMETER,
            QualifierTarget.TYPE_PARAMETER_BOUNDS,
            QualifierTarget.TYPE_USE
        });
        // Used only by the two type-parameter entries added in SORTED_NULLABILITY.
        List parameterTargets = Lists3.singletonList(QualifierTarget.VALUE_PARAMETER);

        // The field and method entries are identical (NOT_NULL, the five targets, false, true);
        // the parameter entry uses FORCE_FLEXIBILITY with the integer constructor argument 4.
        DEFAULT_NULLABILITY = MapBuilders.mapOf(
            new NamedValue(
                NullabilityAnnotations.FIELD_DEFAULT,
                new QualifierDefault(
                    new NullabilitySetting(NullabilityLevel.NOT_NULL),
                    targets,
                    false,
                    true
                )
            ),
            new NamedValue(
                NullabilityAnnotations.METHOD_DEFAULT,
                new QualifierDefault(
                    new NullabilitySetting(NullabilityLevel.NOT_NULL),
                    targets,
                    false,
                    true
                )
            ),
            new NamedValue(
                NullabilityAnnotations.PARAMETER_DEFAULT,
                new QualifierDefault(
                    new NullabilitySetting(NullabilityLevel.FORCE_FLEXIBILITY),
                    targets,
                    4
                )
            )
        );

        // The first map is passed into plusMap, so everything in DEFAULT_NULLABILITY also appears
        // in this table alongside the two entries built here, both passing 12.
        SORTED_NULLABILITY = MapBuilders.plusMap(
            DEFAULT_NULLABILITY,
            MapBuilders.mapOf(
                new NamedValue(
                    NullabilityAnnotations.TYPE_PARAMETER_DEFAULT,
                    new QualifierDefault(
                        new NullabilitySetting(NullabilityLevel.NOT_NULL),
                        parameterTargets,
                        12
                    )
                ),
                new NamedValue(
                    NullabilityAnnotations.TYPE_PARAMETER_NULLABLE,
                    new QualifierDefault(
                        new NullabilitySetting(NullabilityLevel.NULLABLE),
                        parameterTargets,
                        12
                    )
                )
            )
        );
    }
}
