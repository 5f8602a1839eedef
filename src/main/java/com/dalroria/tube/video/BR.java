package com.dalroria.tube.video;

/** Ids of the bindable variables and properties, as the mapper's BR lookup names them. */
public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;
}
