/*
 * Stand-in for libc++_shared: on a phone this is the C++ runtime that the other native libraries
 * link against. The C stand-ins need no such runtime, so this library is empty; it exists so that
 * LlcApplication's System.loadLibrary("c++_shared") finds it.
 */
typedef int cxx_shared_stand_in;
