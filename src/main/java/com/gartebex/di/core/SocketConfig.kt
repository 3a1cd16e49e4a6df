package com.gartebex.di.core

class SocketConfig
