package com.cyvitra.zybox.ui.fragment

/** The web page's "bind" handler is BindJsMethodHandler; WebFragment and BindPhoneHandler call it BindHandler. */
typealias BindHandler = BindJsMethodHandler
