/*
 * Builds one data-binding mapper when the class loads and keeps it in a static field that all
 * callers share.
 */
package unnamed;

import androidx.databinding.DataBinderMapperImpl;

import java.util.HashSet;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BinderMapperHolder {
    
    public static final DataBinderMapperImpl mapper;

    static {
        DataBinderMapperImpl dataBinderMapperImpl = new DataBinderMapperImpl();
        dataBinderMapperImpl.a = new HashSet();
        dataBinderMapperImpl.b = new CopyOnWriteArrayList();
        dataBinderMapperImpl.c = new CopyOnWriteArrayList();
        // The three fields are set before the generated mapper is passed to c.
        dataBinderMapperImpl.c( new com.miberen.northamerica.free.DataBinderMapperImpl() );
        mapper = dataBinderMapperImpl;
    }
}
