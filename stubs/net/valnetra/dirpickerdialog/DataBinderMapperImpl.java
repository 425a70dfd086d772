/*
 * Stand-in for the mapper of the maker's dir picker library, which can't be had here. The
 * stand-in dialog builds its views in code, so it maps no layout.
 */
package net.valnetra.dirpickerdialog;

public class DataBinderMapperImpl
        extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
