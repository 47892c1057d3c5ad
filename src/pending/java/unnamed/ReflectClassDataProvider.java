/*
 * Computes one piece of reflection data for the wrapped class container, chosen by a kind byte
 * fixed at construction. The a() method switches on that kind. Kind 0 builds a new data object; 1
 * and 2 collect DECLARED members and 3 and 4 collect INHERITED ones, each pair from two different
 * scopes. Kind 5 resolves a descriptor, 6 filters annotations, 7 derives a simple name and 8 reads
 * a name from the class id, and any other kind wraps each nested entry. Both fields are final and
 * nothing is cached, so every call recomputes its value.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kotlin.Metadata;

public final class ReflectClassDataProvider implements f92 {
    public final byte kind;
    public final z93 container;

    /**
     * This constructor fixes the kind at 7, so a() returns the simple name.
     */
    public ReflectClassDataProvider(z93 container, w93 data) {
        this.kind = 7;
        this.container = container;
    }

    @Override
    public final Object a() {
        byte kind = this.kind;
        ha3 declared = ha3.DECLARED;
        ha3 inherited = ha3.INHERITED;
        int unmapped = -1;
        int index = 0;
        Object result = null;
        z93 container = this.container;
        switch (kind) {
            case 0:
                return new w93(container);
            case 1:
                return container.l(container.v().O1().i1(), declared);
            case 2:
                {
                    m74 scope = container.v().l();
                    return container.l(scope, declared);
                }
            case 3:
                return container.l(container.v().O1().i1(), inherited);
            case 4:
                {
                    m74 scope = container.v().l();
                    return container.l(scope, inherited);
                }
            case 5:
                {
                    HashSet excludedAnnotations = z93.d;
                    ro0 classId = container.t();
                    Class jClass = container.b;
                    vf5 lazyData = ((w93) container.c.getValue()).a;
                    ec3 property = ga3.b[0];
                    Object data = lazyData.a();
                    on5 moduleData = (on5) data;
                    rd1 components = moduleData.a;
                    gb4 module = components.b;
                    db4 descriptor;
                    // A class id with c set, whose Java class also carries Kotlin @Metadata, goes
                    // through the deserializer; otherwise the descriptor is looked up in the
                    // module.
                    if (classId.c && jClass.isAnnotationPresent(Metadata.class)) {
                        po0 deserializer = components.t;
                        Set classIdSet = po0.c;
                        descriptor = deserializer.a(classId, null);
                    } else {
                        descriptor = vd0.e(module, classId);
                    }
                    // When no descriptor is found, synthetic classes and header kinds mapped to
                    // 1–4 get the value from z93.s. Unresolved or unknown kinds are passed to
                    // ug4.w and leave result null if that call returns.
                    if (descriptor == null) {
                        if (jClass.isSynthetic()) {
                            result = z93.s(classId, moduleData);
                        } else {
                            sf5 header = q83.j(jClass);
                            pg3 classKind;
                            if (header != null) {
                                classKind = (pg3) header.b.d;
                            } else {
                                classKind = null;
                            }
                            // A missing header or kind maps to -1, which shares the "Unresolved
                            // class" branch with mapped value 6.
                            switch (classKind != null ? x93.$SwitchMap$unnamed$pg3[classKind.ordinal()] : unmapped) {
                                case -1:
                                case 6:
                                    ug4.w("Unresolved class: ", jClass, " (kind = ", classKind);
                                    break;
                                case 1:
                                case 2:
                                case 3:
                                case 4:
                                    result = z93.s(classId, moduleData);
                                    break;
                                case 5:
                                    ug4.w("Unknown class: ", jClass, " (kind = ", classKind);
                                    break;
                                default:
                                    qr0.e();
                                    break;
                            }
                        }
                    } else {
                        result = descriptor;
                    }
                    return result;
                }
            case 6:
                {
                    Annotation[] annotations = container.b.getAnnotations();
                    ArrayList list = new ArrayList<>();
                    int length = annotations.length;
                    for (; index < length; index++) {
                        Annotation annotation = annotations[index];
                        // An annotation is kept unless its annotation class name is in the
                        // excluded set z93.d; with three annotations and one excluded, the list
                        // holds two.
                        if (!z93.d.contains(r73.l(r73.j(annotation)).getName())) {
                            list.add(annotation);
                        }
                    }
                    return f77.l(list);
                }
            case 7:
                {
                    Class jClass = container.b;
                    // Anonymous classes get no name here, so result stays null.
                    if (!jClass.isAnonymousClass()) {
                        ro0 classId = container.t();
                        // When c is set, the name comes from Java reflection with any enclosing
                        // method or constructor prefix handled; otherwise the class id supplies
                        // it.
                        if (classId.c) {
                            String simpleName = jClass.getSimpleName();
                            result = simpleName;
                            Method enclosingMethod = jClass.getEnclosingMethod();
                            if (enclosingMethod != null) {
                                // For a class declared inside a method, the method name plus '$'
                                // is passed to d96.U0, with the full simple name as the fallback
                                // argument.
                                result = d96.U0(simpleName, enclosingMethod.getName() + "$", simpleName);
                            } else {
                                Constructor enclosingConstructor = jClass.getEnclosingConstructor();
                                if (enclosingConstructor != null) {
                                    result = d96.U0(simpleName, enclosingConstructor.getName() + "$", simpleName);
                                } else {
                                    // When d96.F0 finds a '$', only the text after it is kept, so
                                    // "A$B" gives "B"; with no '$' the whole simple name is
                                    // returned.
                                    int dollarIndex = d96.F0(simpleName, '$', 0, 6);
                                    if (dollarIndex != -1) {
                                        dollarIndex++;
                                        result = simpleName.substring(dollarIndex, simpleName.length());
                                    }
                                }
                            }
                        } else {
                            result = classId.f().b();
                        }
                    }
                    return result;
                }
            // Only non-anonymous classes whose id lacks c get a name read from the id; all other
            // classes give null.
            case 8:
                if (!container.b.isAnonymousClass()) {
                    ro0 classId = container.t();
                    if (!classId.c) {
                        result = classId.a().a.a;
                    }
                }
                return result;
            default:
                {
                    // Each nested entry from container.i() becomes an ma3 bound to this container;
                    // wq0.k0 with 10 sets the list's initial capacity.
                    Iterable iterable = (Iterable) container.i();
                    ArrayList list = new ArrayList<>(wq0.k0(iterable, 10));
                    for (ry0 nested : (Iterable<ry0>) iterable) {
                        list.add(new ma3(container, nested));
                    }
                    return list;
                }
        }
    }

    /**
     * Any byte is accepted; values outside 0–8 fall through to the nested-entry branch of a().
     */
    public ReflectClassDataProvider(z93 container, byte kind) {
        this.kind = kind;
        this.container = container;
    }
}
